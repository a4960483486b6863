package app.core

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Holds a color and a flag as Compose state so readers recompose when either changes.
 */
internal class ColorFlagState internal constructor(
    colorValue: Color,
    flagValue: Boolean,
) {

    /**
     * Getters read the state values, so reads during composition are tracked.
     */
    val color: Color
        get() = colorState.value

    val flag: Boolean
        get() = flagState.value

    /**
     * No setters are exposed; both values stay at their constructor values.
     */
    private val colorState = mutableStateOf(colorValue)
    private val flagState = mutableStateOf(flagValue)
}
