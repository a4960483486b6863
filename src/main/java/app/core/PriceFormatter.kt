package app.core

import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.pipestone.common.api.Decimal
import java.math.BigDecimal
import java.math.RoundingMode

/** Prices as the Fragment screens show them. */
object PriceFormatter {

    /**
     * A wire price with [scale] decimals, its last two digits the pips; the N/A price (0) shows as
     * a dash.
     */
    @JvmStatic
    fun formatPips(price: Long, scale: Int, direction: PipsText.Direction): PipsText {
        if (Decimal.isZero(price)) return PipsText("-", 0, 0, 0, direction)
        val text = BigDecimal.valueOf(Decimal.toDouble(price)).setScale(scale, RoundingMode.HALF_UP).toPlainString()
        return PipsText(text, minOf(2, scale), 0, 0, direction)
    }
}
