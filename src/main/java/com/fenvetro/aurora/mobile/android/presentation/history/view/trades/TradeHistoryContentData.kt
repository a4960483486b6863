/*
 * Shows trade history as a scrolling list of cards: the LazyColumn hands its scope to
 * buildTradeItems, which adds one keyed item per trade, each getting its expand state from the
 * shared expandableToggle. Callers may pass their own list state and toggle; otherwise both are
 * remembered here.
 */
package com.fenvetro.aurora.mobile.android.presentation.history.view.trades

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

import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData

// region Components

@Composable
internal fun TradeHistoryContentData(
    data: List<TradeHistoryData>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    expandableToggle: ExpandableToggle = rememberExpandableToggle(),
) {
    // animateContentSize animates the column's size as cards expand or collapse.
    LazyColumn(
        modifier
            .animateContentSize()
            .fillMaxSize(),
        state,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Passing this gives the helper the LazyColumn scope it needs to add items.
        buildTradeItems(data, expandableToggle, this)
    }
}

// Items are keyed by trade id so each card keeps its own expand state.
private fun buildTradeItems(
    data: List<TradeHistoryData>,
    expandableToggle: ExpandableToggle,
    lazyColumn: LazyListScope
) = lazyColumn.items(
    count = data.size,
    key = { data[it].tradeId }
) {
    // it is the item index, from 0 to data.size - 1.
    val tradeData = data[it]
    // Expand state is looked up per trade, so it follows the trade rather than its list position.
    val expandableState = expandableToggle(tradeData)
    // animateItem animates moves using the tradeId keys; duplicate tradeIds would make LazyColumn
    // reject the keys.
    TradesCardItem(
        tradeData,
        Modifier.animateItem(),
        expandableState
    )
}
// endregion
