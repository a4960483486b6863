/*
 * Holds a color and a boolean in Compose snapshot state and exposes both as read-only properties
 * backed by that state.
 */
package app.core

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ColorFlagState(
    color: Color,
    flag: Boolean,
) {

    val color: Color
        get() = colorState.value

    val flag: Boolean
        get() = flagState.value

    private val colorState = mutableStateOf(color)
    private val flagState = mutableStateOf(flag)
}
