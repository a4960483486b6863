/*
 * Immutable bundle of one mini chart row: chart data, bid and ask as pips text, spread, instrument
 * name and percent change.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.mobile.dx.library.pipstextview.PipsText

data class MiniChartItem(
    val chartData: Pair<*, *>,
    val bid: PipsText,
    val ask: PipsText,
    val spread: ClientDecimal,
    val instrumentName: CharSequence,
    val percentChange: ClientDecimal
)
