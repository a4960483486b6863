/*
 * Shows a date picker inside a material dialog and hands the chosen date to the caller only when
 * the confirm button is pressed. Each date change in the picker is stored in a remembered state
 * holder, and the confirm button reads it back later. The picker's colours come from
 * auroraDatePickerColors, which by default uses app colour resources. By default the years run
 * from the current year through the next, and only today or later can be picked.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.datetime

import androidx.compose.animation.animateColorAsState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.datetime.date.DatePickerColors
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import com.vanpra.composematerialdialogs.rememberMaterialDialogState

import java.time.LocalDate

import app.core.AppColors
import app.core.StringRes

/**
 * Date picker dialog that reports the selected date only when the confirm button is pressed.
 */
@Composable
fun AuroraDatePickerDialog(
    state: MaterialDialogState = rememberMaterialDialogState(),
    date: LocalDate = LocalDate.now(),
    title: String = stringResource(StringRes.datePickerTitle),
    confirmText: String = stringResource(StringRes.datePickerConfirm),
    colors: DatePickerColors = auroraDatePickerColors(),
    yearRange: IntRange = IntRange(LocalDate.now().year, LocalDate.now().year + 1),
    isDateEnabled: (LocalDate) -> Boolean = { it >= LocalDate.now() },
    onCancel: () -> Unit = {},
    onDayPicked: (selectedDate: LocalDate) -> Unit
) {
    // Kept with remember so the last picked date survives recomposition. It starts as null, not as
    // the initial date, so it only holds a value once the picker has reported a change.
    val stateDate = remember { mutableStateOf<LocalDate?>(null) }
    MaterialDialog(
        dialogState = state,
        onCloseRequest = { onCancel() },
        buttons = {
            val textStyle =
                MaterialTheme.typography.button.copy(color = colorResource(AppColors.dialogButtonText))
            positiveButton(text = confirmText, textStyle = textStyle) {
                // If the user confirms before changing the date, the value is still null. Nothing
                // happens then: the dialog stays open and onDayPicked is not called, even though
                // the initial date is shown.
                when (val selectedDate = stateDate.readStateDate()) {
                    null -> { /*no-op*/
                    }
                    else -> {
                        onDayPicked(selectedDate)
                        // Closes the dialog only after the caller has received the date, and only
                        // when a date was stored.
                        state.hide()
                    }
                }
            }
            negativeButton(text = "Cancel", textStyle = textStyle, onClick = onCancel)
        }, content = {
            datepicker(
                initialDate = date,
                title = title,
                colors = colors,
                yearRange = yearRange,
                onDateChange = {
                    stateDate.writeStateDate(it)
                },
                allowedDateValidator = isDateEnabled
            )
        })
}

// Write null/value
private fun MutableState<LocalDate?>.writeStateDate(date: LocalDate?) {
    // Storing into the MutableState lets Compose readers of this state see the new date.
    this@writeStateDate.value = date
}

// Read null/value
private fun MutableState<LocalDate?>.readStateDate(): LocalDate? {
    // Returns null until writeStateDate has stored a date.
    return this@readStateDate.value
}

/**
 * Builds a DatePickerColors from the given colours. Each parameter can be overridden, and the
 * others keep their defaults.
 */
@Composable
fun auroraDatePickerColors(
    weekdaysText: Color = colorResource(AppColors.datePickerText),
    yearColor: Color = colorResource(AppColors.datePickerYear),
    header: Color = colorResource(AppColors.datePickerHeader),
    activeDateBackground: Color = colorResource(AppColors.datePickerActiveDate),
    inactiveDateBackground: Color = Color.Transparent,
    activeDateText: Color = Color.White,
    inactiveDateText: Color = colorResource(AppColors.datePickerText)
): DatePickerColors =
    object : DatePickerColors {
        @Composable
        override fun dateBackgroundColor(selected: Boolean): State<Color> {
            // The selected flag picks the active or inactive colour, and animateColorAsState fades
            // to it instead of switching at once.
            return animateColorAsState(
                if (selected) {
                    activeDateBackground
                } else {
                    inactiveDateBackground
                }
            )
        }

        override val headerBackgroundColor: Color = header

        // The header text colour comes from the yearColor parameter.
        override val headerTextColor: Color = yearColor

        override val calendarHeaderTextColor: Color = weekdaysText

        @Composable
        override fun dateTextColor(selected: Boolean): State<Color> {
            return animateColorAsState(
                if (selected) {
                    activeDateText
                } else {
                    inactiveDateText
                }
            )
        }
    }
