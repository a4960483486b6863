/*
 * Shows order history records as a padded, spaced lazy column of cards. The public composable sets
 * up the column, and the private extension adds one item per record. For each record, it asks the
 * shared toggle for a state and hands that state to OrdersCardItem.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.orders

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.ExpandableToggle
import app.core.rememberExpandableToggle
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel

/**
 * The default list state is remembered, so the scroll position survives recomposition unless the
 * caller passes its own.
 */
@Composable
fun OrdersHistoryContentData(
    data: List<HistoryViewModel.Data.OrderHistoryItem>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    toggle: ExpandableToggle = rememberExpandableToggle(),
) {
    // animateContentSize animates the column's own size changes when the list grows or shrinks.
    LazyColumn(
        modifier = modifier
            .animateContentSize()
            .fillMaxSize(),
        state = state,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        addOrderItems(
            data = data,
            toggle = toggle,
        )
    }
}

private fun LazyListScope.addOrderItems(
    data: List<HistoryViewModel.Data.OrderHistoryItem>,
    toggle: ExpandableToggle,
) {
    // Compose requires unique item keys, so two equal records in data would make it throw.
    items(
        count = data.size,
        // An order has a record per status change, all with its id: the record itself is the key.
        key = { data[it] },
    ) { index ->
        val item = data[index]
        // The state is looked up from the record itself, so a card keeps its state when its
        // position in the list changes.
        val state = toggle(item)
        // animateItem uses the record key to follow each card and animate its moves, insertions
        // and removals.
        OrdersCardItem(
            item = item,
            modifier = Modifier.animateItem(),
            state = state,
        )
    }
}
