/*
 * Renders the header row of a trade history card from one TradeHistoryData: the instrument symbol,
 * a buy/sell label, the quantity, and the settled P/L pushed to the right edge. The trade side
 * sets both the label text and its color. The sign of settledPl sets the P/L color. All items sit
 * in one vertically centered row, spaced 4dp apart.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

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

import com.fenvetro.aurora.mobile.android.presentation.theme.borderColor
import com.fenvetro.aurora.mobile.android.presentation.theme.hintColor
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeSideData

import app.core.StringRes
import app.core.formatSize
import app.core.selectBySign
import app.core.toDisplayString

/**
 * Expression-bodied, so it returns the Row call itself; the caller's modifier is extended with 6dp
 * vertical padding, not replaced.
 */
@Composable
fun TradesCardHeader(
    item: TradeHistoryData,
    modifier: Modifier = Modifier
) = Row(
    modifier = modifier.padding(vertical = 6.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(4.dp)
) {

    Text(
        text = item.instrument.symbol,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )

    // The three buy variants share one label and color, so the open and close distinction is not
    // shown, and the three sell variants do the same; any other side value falls back to the
    // generic label with onSurface.
    val (sideTextRes, sideTextColor) = when (item.tradeSide) {
        TradeSideData.BUY, TradeSideData.BUY_TO_OPEN, TradeSideData.BUY_TO_CLOSE -> StringRes.tradeSideBuy to MaterialTheme.colors.hintColor
        TradeSideData.SELL, TradeSideData.SELL_TO_OPEN, TradeSideData.SELL_TO_CLOSE -> StringRes.tradeSideSell to MaterialTheme.colors.borderColor
        else -> StringRes.tradeSideOther to MaterialTheme.colors.onSurface
    }
    // The 2dp start padding adds to the row's 4dp spacing, so the side label sits 6dp from the
    // symbol.
    Text(
        text = stringResource(sideTextRes),
        color = sideTextColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        modifier = Modifier.padding(start = 2.dp)
    )

    // formatSize output is the single argument to the quantityUnit format string.
    Text(
        text = stringResource(StringRes.quantityUnit, item.quantity.formatSize()),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )

    // selectBySign picks one of three colors from the sign of settledPl; hintColor and borderColor
    // are the same two colors used for buy and sell above.
    val priceTextColor = item.settledPl
        .selectBySign(
            MaterialTheme.colors.onSurface,
            MaterialTheme.colors.hintColor,
            MaterialTheme.colors.borderColor
        )

    // The weighted spacer takes all leftover width and pushes the P/L text to the right; weight is
    // available only because this runs in RowScope.
    Spacer(Modifier.weight(1f))

    Text(
        text = item.settledPl.toDisplayString(),
        color = priceTextColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}
