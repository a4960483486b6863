package app.core

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import com.vanpra.composematerialdialogs.datetime.time.TimePickerColors
import com.vanpra.composematerialdialogs.datetime.time.timepicker
import `j$`.time.LocalTime

@Composable
fun AuroraTimePickerDialog(
    state: MaterialDialogState = rememberMaterialDialogState(),
    initialTime: LocalTime = LocalTime.now(),
    title: String = stringResource(ResourceIds.time_picker_title),
    okLabel: String = stringResource(ResourceIds.time_picker_ok),
    timeRange: ClosedRange<LocalTime> = LocalTime.MIN..LocalTime.MAX,
    colors: TimePickerColors = auroraTimePickerColors(),
    onReset: () -> Unit = {},
    onTimePick: (LocalTime) -> Unit
) {
    // Time chosen in the picker; handed to onTimePick only when the positive button is pressed
    val pickedTime = remember { mutableStateOf<LocalTime?>(null) }

    MaterialDialog(
        dialogState = state,
        onCloseRequest = { onReset() },
        buttons = {
            positiveButton(
                text = okLabel,
                textStyle = MaterialTheme.typography.button.copy(color = colorResource(Defaults.dialog_button_text)),
                onClick = {
                    pickedTime.pick()?.let {
                        onTimePick(it)
                        state.hide()
                    }
                }
            )
        },
        content = {
            timepicker(
                initialTime = initialTime,
                title = title,
                colors = colors,
                timeRange = timeRange,
                onTimeChange = { pickedTime.pick(it) }
            )
        }
    )
}

private fun MutableState<LocalTime?>.pick() = value

private fun MutableState<LocalTime?>.pick(t: LocalTime) {
    value = t
}

@Composable
fun auroraTimePickerColors(
    buttonBorderColor: Color = colorResource(Defaults.time_picker_border),
    pressButtonBackgroundColor: Color = colorResource(Defaults.time_picker_active_background),
    defaultButtonBackgroundColor: Color = Color.Transparent,
    pressButtonTextColor: Color = colorResource(Defaults.time_picker_inactive),
    selectedButtonBackgroundColor: Color = colorResource(Defaults.time_picker_active_background),
    selectedButtonTextColor: Color = Color.Transparent,
    defaultButtonTextColor: Color = colorResource(Defaults.time_picker_accent),
    clockColor: Color = Color.White,
    selectedClockColor: Color = Color.White,
    noneSelectedClockColor: Color = colorResource(Defaults.time_picker_inactive)
): TimePickerColors = object : TimePickerColors {
    override val border: BorderStroke = BorderStroke(0.8f.dp, buttonBorderColor)

    @Composable
    override fun backgroundColor(active: Boolean): State<Color> =
        animateColorAsState(if (active) pressButtonBackgroundColor else defaultButtonBackgroundColor)

    override fun pressTextColor(): Color = pressButtonTextColor

    @Composable
    override fun periodBackgroundColor(active: Boolean): State<Color> =
        animateColorAsState(if (active) selectedButtonBackgroundColor else selectedButtonTextColor)

    override fun defaultTextColor(): Color = defaultButtonTextColor

    override fun clockColor(): Color = clockColor

    @Composable
    override fun textColor(active: Boolean): State<Color> =
        animateColorAsState(if (active) selectedClockColor else noneSelectedClockColor)
}
