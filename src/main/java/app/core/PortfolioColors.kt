package app.core

import androidx.compose.ui.graphics.Color

/**
 * Colours of the portfolio lines the chart draws for orders and positions, by trade side:
 * buy in the positive colour, sell in the negative one, neutral in the tertiary text colour.
 */
data class PortfolioColors(val side: Side) {

    data class Side(val buy: Color, val sell: Color, val neutral: Color)

    companion object {
        fun light() = LightColorPalette.run { PortfolioColors(Side(boxPositiveDefault, boxNegativeDefault, textTertiary)) }

        fun dark() = DarkColorPalette.run { PortfolioColors(Side(boxPositiveDefault, boxNegativeDefault, textTertiary)) }
    }
}
