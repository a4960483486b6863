/*
 * Lays out one trade history card header as a single row. The row holds the symbol, a short buy or
 * sell label, the trade size and, pushed to the far end, the settled profit or loss. The side
 * label and its color both come from tradeSide, with a fallback for any other side. The P/L text
 * color is chosen by colorForValue from three theme colors.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeSideData

@Composable
fun TradesCardHeader(
    item: TradeHistoryData,
    modifier: Modifier = Modifier
) {
    // Children are spaced 4dp apart. The side label adds 2dp of start padding, so the gap before
    // it is 6dp.
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.padding(vertical = 6.dp)
    ) {
        Text(
            text = item.instrument.symbol,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        // Any side other than BUY or SELL gets the plain onSurface color and the unknown label
        // below.
        val tradeSideColor = when (item.tradeSide) {
            TradeSideData.BUY -> MaterialTheme.colors.getOnSurfaceColor()
            TradeSideData.SELL -> MaterialTheme.colors.getSurfaceColor()
            else -> MaterialTheme.colors.onSurface
        }
        val tradeSideName = when (item.tradeSide) {
            TradeSideData.BUY -> Res.string.buy_short
            TradeSideData.SELL -> Res.string.sell_short
            else -> Res.string.unknown
        }
        Text(
            modifier = Modifier.padding(start = 2.dp),
            text = stringResource(tradeSideName),
            color = tradeSideColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // The N/A abbreviation is passed as the fallback text for the size.
        val sizeText = formatCurrencyOrFallback(
            item.size,
            stringResource(Res.string.n_a_abbreviation)
        )
        Text(
            text = sizeText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // Which of the three colors applies is decided by colorForValue from settledPl.
        val color = item.settledPl.colorForValue(
            MaterialTheme.colors.onSurface,
            MaterialTheme.colors.getOnSurfaceColor(),
            MaterialTheme.colors.getSurfaceColor()
        )
        // The weighted spacer takes all remaining width, which pushes the P/L text to the end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = item.settledPl.formatPL(),
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
