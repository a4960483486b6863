/*
 * Builds an expandable trade card with TradesCardHeader as its header and TradesCardBody as its
 * body, and both get the modifier that ExpandableCard passes into their lambdas. By default, the
 * expansion state is remembered under a key built from the trade's tradeId.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableCard
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableState
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.rememberExpandableState
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData

@Composable
fun TradesCardItem(
    item: TradeHistoryData,
    modifier: Modifier = Modifier,
    state: ExpandableState = rememberExpandableState(item.stateKey)
) {
    // The caller's modifier goes to the card only; header and body use the lambda's modifier
    // instead.
    ExpandableCard(
        modifier = modifier,
        state = state,
        headerContent = { TradesCardHeader(item = item, modifier = it) },
        bodyContent = { TradesCardBody(item = item, modifier = it) }
    )
}

/**
 * The key depends only on tradeId, so tradeId 42 gives "TradeHistoryData_42".
 */
val TradeHistoryData.stateKey: String
    get() = "TradeHistoryData_$tradeId"
