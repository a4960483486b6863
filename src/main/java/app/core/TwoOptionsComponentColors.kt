/*
 * Holds the colors of a two-option control and picks a text/background pair from its selected and
 * enabled state.
 */
package app.core

import androidx.compose.ui.graphics.Color

internal data class TwoOptionsComponentColors(
        val textColor: Color,
        val textColorDisabled: Color,
        val backgroundColor: Color,
        val backgroundColorDisabled: Color,
        val checkedTextColor: Color,
        val checkedTextColorDisabled: Color
) {
    /**
     * Only selected options get a background, and unselected ones stay transparent; for example,
     * selected but disabled yields the disabled checked text color and the disabled background.
     */
    fun stateColors(selected: Boolean, enabled: Boolean) = when {
        selected && enabled -> checkedTextColor to backgroundColor
        selected -> checkedTextColorDisabled to backgroundColorDisabled
        enabled -> textColor to Color.Transparent
        else -> textColorDisabled to Color.Transparent
    }
}
