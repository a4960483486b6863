/*
 * Wraps a color and an enabled flag in Compose state and exposes both as read-only values.
 */
package app.core

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ColorState(
    color: Color,
    enabled: Boolean
) {
    /**
     * Getters read .value, so composition tracks every read.
     */
    private val colorState = mutableStateOf(color)
    private val enabledState = mutableStateOf(enabled)

    val color: Color
        get() = colorState.value

    val enabled: Boolean
        get() = enabledState.value
}
