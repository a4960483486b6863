/*
 * Renders one order-history item as an expandable card, passing the item to a header and a body
 * composable, each also given the argument ExpandableCard supplies to its slot lambda.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.orders

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableCard
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.ExpandableState
import com.fenvetro.aurora.mobile.android.presentation.views.expandable_card.rememberExpandableState

@Composable
fun OrdersCardItem(
    item: HistoryViewModel.Data.OrderHistoryItem,
    modifier: Modifier = Modifier,
    state: ExpandableState = rememberExpandableState(key = item.key())
) {
    ExpandableCard(
        headerContent = { OrdersCardHeader(item, it) },
        bodyContent = { OrdersCardBody(item, it) },
        state = state,
        modifier = modifier,
    )
}

/**
 * Builds the card's state key from the item id, e.g. id 42 gives "OrderHistoryItem_42", so items
 * with equal ids share a key.
 */
fun HistoryViewModel.Data.OrderHistoryItem.key(): String = "OrderHistoryItem_$id"
