package app.core

import androidx.compose.ui.graphics.Color

/**
 * The colours of a two-option switcher whose options have colours of their own (the sell/buy
 * switcher): its border, and per option its text, fill and accent, each also when disabled.
 */
data class SwitcherColors(
    val viewBorderColor: Color,
    val viewBorderColorDisabled: Color,
    val leftOptionColors: SwitcherOptionColors,
    val rightOptionColors: SwitcherOptionColors,
)

data class SwitcherOptionColors(
    val textColor: Color,
    val textColorDisabled: Color,
    val fillColor: Color,
    val fillColorDisabled: Color,
    val accentColor: Color,
    val accentColorDisabled: Color,
)
