package app.core

import androidx.compose.animation.animateColorAsState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.datetime.date.DatePickerColors
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import java.time.LocalDate
import kotlin.ranges.IntRange

/// <summary>日期选择对话框：选中日期后点击确认按钮才回传结果并关闭对话框。</summary>
@Composable
fun AuroraDatePickerDialog(
    dialogState: MaterialDialog = remember { MaterialDialog() },
    initialDate: LocalDate = LocalDate.now(),
    title: String = stringResource(StringRes.datePickerTitle),
    positiveButtonText: String = stringResource(StringRes.datePickerConfirm),
    colors: DatePickerColors = auroraDatePickerColors(),
    yearRange: IntRange = IntRange(LocalDate.now().year, LocalDate.now().year + 1),
    allowedDateValidator: (LocalDate) -> Boolean = { isNotBeforeToday(it) },
    onDismiss: () -> Unit = { noOp() },
    onDayPick: (LocalDate) -> Unit,
) {
    // Stays null until the picker reports a change, so confirming without touching a date does
    // nothing and the dialog stays open, even though initialDate is shown.
    var selectedDate by remember { mutableStateOf<LocalDate?>(null) }
    // The dialog object (compose-material-dialogs 0.5.1, the version served here) is the state: the caller
    // shows and hides it, and gives it its close request. The positive button does not dismiss by itself, so
    // confirming without a date keeps the dialog open.
    dialogState.build(
        buttons = {
            positiveButton(
                text = positiveButtonText,
                textStyle = MaterialTheme.typography.button.copy(color = colorResource(ColorRes.dialogButtonText)),
                disableDismiss = true,
                onClick = {
                    val date = selectedDate
                    if (date != null) {
                        // The result is handed over before hiding, so the callback sees the date
                        // while the dialog is still in its shown state.
                        onDayPick(date)
                        dialogState.hide()
                    }
                },
            )
            negativeButton(
                text = stringResource(StringRes.cancel),
                textStyle = MaterialTheme.typography.button.copy(color = colorResource(ColorRes.dialogButtonText)),
                onClick = onDismiss,
            )
        },
    ) {
        // Every date change only updates selectedDate; nothing is returned until the positive
        // button is pressed. A date the validator refuses is not kept, so it cannot be confirmed.
        datepicker(
            initialDate = initialDate,
            title = title,
            colors = colors,
            yearRange = yearRange,
            waitForPositiveButton = false,
            onDateChange = { selectedDate = it.takeIf(allowedDateValidator) },
        )
    }
}

/// <summary>日期选择器的配色：选中与未选中的日期背景色和文字色带颜色过渡动画。</summary>
@Composable
fun auroraDatePickerColors(
    headerTextColor: Color = colorResource(ColorRes.datePickerHeaderText),
    headerColor: Color = colorResource(ColorRes.datePickerHeaderBackground),
    selectedBackground: Color = colorResource(ColorRes.datePickerSelectedBackground),
    unselectedBackground: Color = Color.Transparent,
    selectedTextColor: Color = Color.White,
    unselectedTextColor: Color = colorResource(ColorRes.datePickerHeaderText),
): DatePickerColors {
    val headerText = headerTextColor
    return object : DatePickerColors {
        override val headerBackgroundColor: Color = headerColor
        override val headerTextColor: Color = headerText

        @Composable
        override fun backgroundColor(selected: Boolean): State<Color> {
            // Switching selection animates between the two backgrounds instead of jumping; the
            // transparent default lets the dialog surface show through unselected days.
            return animateColorAsState(
                if (selected) selectedBackground else unselectedBackground
            )
        }

        @Composable
        override fun textColor(selected: Boolean): State<Color> {
            // Text color animates in step with the background so a selected white label never sits
            // on the transparent background.
            return animateColorAsState(
                if (selected) selectedTextColor else unselectedTextColor
            )
        }
    }
}


/// <summary>限制只能选择今天及以后的日期。</summary>
fun isNotBeforeToday(date: LocalDate): Boolean = date.compareTo(LocalDate.now()) >= 0

/// <summary>默认的关闭回调，不做任何事。</summary>
fun noOp() = Unit
