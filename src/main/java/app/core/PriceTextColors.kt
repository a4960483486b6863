/*
 * Colors for price text: before the pips, pips for up, down or neutral, and after.
 */
package app.core

import androidx.compose.ui.graphics.Color

data class PriceTextColors(
    val prePipsColor: Color,
    val pipsColorUp: Color,
    val pipsColorDown: Color,
    val pipsColorNeutral: Color,
    val postPipsColor: Color
)
