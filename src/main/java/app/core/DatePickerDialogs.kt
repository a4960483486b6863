/*
 * Shows a date-picker dialog that keeps the picked date in local state and reports it only when
 * the user confirms, and supplies its colour scheme and default callbacks. The picker's
 * onDateChange writes into the remembered selectedDate, and the positive button reads that value,
 * passes it to onDayPick and then hides the dialog. auroraDatePickerColors builds a
 * DatePickerColors whose day-cell colours animate between their selected and unselected values. By
 * default only days from today onward can be picked, within the current and the following year.
 */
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
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.datetime.date.DatePickerColors
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import java.time.LocalDate
import kotlin.ranges.IntRange

/// <summary>日期选择对话框：选中日期后点击确认按钮才回传结果并关闭对话框。</summary>
@Composable
fun AuroraDatePickerDialog(
    dialogState: MaterialDialogState = rememberMaterialDialogState(),
    initialDate: LocalDate = LocalDate.now(),
    title: String = stringResource(StringRes.datePickerTitle),
    positiveButtonText: String = stringResource(StringRes.datePickerConfirm),
    colors: DatePickerColors = auroraDatePickerColors(),
    yearRange: IntRange = IntRange(LocalDate.now().year, LocalDate.now().year + 1),
    allowedDateValidator: (LocalDate) -> Boolean = { isNotBeforeToday(it) },
    onDismiss: () -> Unit = { noOp() },
    onDayPick: (LocalDate) -> Unit,
) {
    // Starts as null and stays null until the picker reports a change, so pressing confirm before
    // any date is picked does nothing and the dialog stays open.
    var selectedDate by remember { mutableStateOf<LocalDate?>(null) }
    MaterialDialog(
        dialogState = dialogState,
        onCloseRequest = { onDismiss() },
        buttons = {
            positiveButton(
                text = positiveButtonText,
                textStyle = MaterialTheme.typography.button.copy(color = colorResource(ColorRes.dialogButtonText)),
                onClick = {
                    val date = selectedDate
                    if (date != null) {
                        // The caller gets the date first, and the dialog is hidden afterwards;
                        // with no date picked, neither step runs.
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
        // Each date change overwrites selectedDate, so confirming delivers the last date picked;
        // days rejected by allowedDateValidator cannot be picked.
        datepicker(
            initialDate = initialDate,
            title = title,
            colors = colors,
            yearRange = yearRange,
            allowedDateValidator = allowedDateValidator,
            onDateChange = { selectedDate = it },
        )
    }
}

/// <summary>日期选择器的配色：选中与未选中的日期背景色和文字色带颜色过渡动画。</summary>
@Composable
fun auroraDatePickerColors(
    headerTextColor: Color = colorResource(ColorRes.datePickerHeaderText),
    headerColor: Color = colorResource(ColorRes.datePickerHeaderBackground),
    todayColor: Color = colorResource(ColorRes.datePickerToday),
    selectedBackground: Color = colorResource(ColorRes.datePickerSelectedBackground),
    unselectedBackground: Color = Color.Transparent,
    selectedTextColor: Color = Color.White,
    unselectedTextColor: Color = colorResource(ColorRes.datePickerHeaderText),
): DatePickerColors {
    // Header and today colours are plain fixed values, while the day-cell colours are composable
    // so they can animate.
    return object : DatePickerColors {
        override fun headerColor(): Color = headerColor
        override fun headerTextColor(): Color = headerTextColor

        @Composable
        override fun dateBackgroundColor(selected: Boolean): State<Color> {
            // animateColorAsState returns a State that moves toward the new target whenever
            // selected flips, so a cell fades between transparent and the selected background
            // instead of jumping.
            return animateColorAsState(
                if (selected) selectedBackground else unselectedBackground
            )
        }

        @Composable
        override fun dateTextColor(selected: Boolean): State<Color> {
            // Text colour animates the same way, switching between the selected text colour and
            // the unselected text colour.
            return animateColorAsState(
                if (selected) selectedTextColor else unselectedTextColor
            )
        }

        override fun todayColor(): Color {
            return todayColor
        }
    }
}


/// <summary>限制只能选择今天及以后的日期。</summary>
fun isNotBeforeToday(date: LocalDate): Boolean = date.compareTo(LocalDate.now()) >= 0

/// <summary>默认的关闭回调，不做任何事。</summary>
fun noOp() = Unit
