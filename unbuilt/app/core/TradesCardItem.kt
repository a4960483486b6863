/*
 * Shows one trade history entry as an expandable card and passes the card's state argument to both
 * the header and the body. By default the expansion state is remembered under a key built from the
 * trade id.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.history.view.trades.TradesCardBody
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData

@Composable
fun TradesCardItem(
    item: TradeHistoryData,
    modifier: Modifier = Modifier,
    expandableState: ExpandableState = rememberExpandableState(tradeKey(item)),
) {
    ExpandableCard(
        header = { TradesCardHeader(item = item, it) },
        body = { TradesCardBody(item = item, it) },
        modifier = modifier,
        stateHolder = expandableState
    )
}



/**
 * A trade id of 42 gives the key "TradeHistoryData_42".
 */
fun tradeKey(tradeData: TradeHistoryData): String {
    return "TradeHistoryData" + "_" + tradeData.tradeId
}
