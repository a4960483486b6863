package com.fenvetro.aurora.mobile.android.presentation.history.view.orders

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
import app.core.StringRes
import app.core.formatSize
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.theme.borderColor
import com.fenvetro.aurora.mobile.android.presentation.theme.hintColor
import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData

/**
 * Header row of an order card, laid out like the trade card's: symbol, side, size, then the
 * order's last status aligned right. Held by no file in the first commit; written from its caller
 * (OrdersCardItem) and TradesCardHeader beside it.
 */
@Composable
fun OrdersCardHeader(
    item: HistoryViewModel.Data.OrderHistoryItem,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier.padding(vertical = 6.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(4.dp),
) {
    Text(text = item.instrument.symbol, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val (sideTextRes, sideTextColor) = when (item.side) {
        OrderHistoryData.Side.BUY -> StringRes.tradeSideBuy to MaterialTheme.colors.hintColor
        OrderHistoryData.Side.SELL -> StringRes.tradeSideSell to MaterialTheme.colors.borderColor
        else -> StringRes.tradeSideOther to MaterialTheme.colors.onSurface
    }
    Text(
        text = stringResource(sideTextRes),
        color = sideTextColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        modifier = Modifier.padding(start = 2.dp),
    )
    Text(text = item.size.formatSize().toString(), fontSize = 12.sp, fontWeight = FontWeight.Medium)
    Spacer(Modifier.weight(1f))
    // The status as the server names it, e.g. ORDER_PLACED reads "Order placed".
    Text(
        text = item.status.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() },
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
    )
}
