/*
 * Shows a time picker in a Material dialog and gives the chosen time to the caller only on
 * confirmation. The picker's change callback writes into remembered state. The positive button
 * reads that state, calls onTimePicked, then hides the dialog through the shared
 * MaterialDialogState. Any other close request goes to onDismissRequest. The factory below builds
 * the picker's colors, animating between selected and unselected values.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.datetime

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.datetime.time.timepicker
import com.vanpra.composematerialdialogs.rememberMaterialDialogState

import java.time.LocalTime

import app.core.AppColors
import app.core.StringRes
import common.TimeRange
import common.TimeRanges
import common.TimePickerColors

@Composable
fun AuroraTimePickerDialog(
    state: MaterialDialogState = rememberMaterialDialogState(),
    time: LocalTime = LocalTime.now(),
    title: String = stringResource(StringRes.timePickerTitle),
    positiveText: String = stringResource(StringRes.timePickerConfirm),
    timeRange: TimeRange = TimeRanges.of(LocalTime.MIN, LocalTime.MAX),
    colors: TimePickerColors = auroraTimePickerColors(),
    onTimePicked: (LocalTime) -> Unit,
    onDismissRequest: () -> Unit = {}
) {
    // Last time reported by the picker; delivered only when the positive button is pressed
    var selectedTime by remember { mutableStateOf<LocalTime?>(null) }

    // Visibility is controlled through state, which the caller can pass in; this composable hides
    // the dialog only after a confirmed pick.
    MaterialDialog(
        dialogState = state,
        onCloseRequest = { onDismissRequest() },
        buttons = {
            positiveButton(
                positiveText,
                textStyle = MaterialTheme.typography.button.copy(color = colorResource(AppColors.dialogButtonText))
            ) {
                // Until the picker reports a time, selectedTime is null, so pressing the button
                // neither calls onTimePicked nor hides the dialog.
                selectedTime?.let {
                    onTimePicked(it)
                    state.hide()
                }
            }
        }
    ) {
        timepicker(
            initialTime = time,
            title = title,
            colors = colors,
            timeRange = timeRange
        ) {
            // Each change overwrites the pending value, and nothing reaches the caller from here.
            selectedTime = it
        }
    }
}

@Composable
fun auroraTimePickerColors(
    borderColor: Color = colorResource(AppColors.timePickerBorder),
    selectedBackgroundColor: Color = colorResource(AppColors.timePickerSelectedBackground),
    unselectedBackgroundColor: Color = Color.Transparent,
    selectedTextColor: Color = colorResource(AppColors.timePickerSelectedText),
    periodSelectedBackgroundColor: Color = colorResource(AppColors.timePickerSelectedBackground),
    periodUnselectedBackgroundColor: Color = Color.Transparent,
    inactiveTextColor: Color = colorResource(AppColors.timePickerInactiveText),
    activeTextColor: Color = Color.White,
    textSelectedColor: Color = Color.White,
    textUnselectedColor: Color = colorResource(AppColors.timePickerSelectedText)
): TimePickerColors = object : TimePickerColors {

    // The stroke is built once per colors object, so border returns the same stroke on every call.
    private val borderStroke = BorderStroke(0.8.dp, borderColor)

    // This is composable because animateColorAsState animates from the previous color to the new
    // target whenever selected flips.
    @Composable
    override fun backgroundColor(selected: Boolean) = animateColorAsState(
        if (selected) selectedBackgroundColor else unselectedBackgroundColor
    )

    override fun selectedTextColor() = selectedTextColor

    @Composable
    override fun periodBackgroundColor(selected: Boolean) = animateColorAsState(
        if (selected) periodSelectedBackgroundColor else periodUnselectedBackgroundColor
    )

    override fun inactiveTextColor() = inactiveTextColor

    override fun activeTextColor() = activeTextColor

    override fun border() = borderStroke

    // By default, unselected text uses the same color resource as selectedTextColor, and selected
    // text is white.
    @Composable
    override fun textColor(selected: Boolean) = animateColorAsState(
        if (selected) textSelectedColor else textUnselectedColor
    )
}
