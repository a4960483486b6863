/*
 * Shows the search view model's instruments as a full-size lazy list: SearchResults hosts the
 * column, and buildResultItems adds one SearchResultItem per instrument, highlighting the current
 * query and turning taps into view model inputs sent to onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel

@Composable
fun SearchResults(
    data: SearchViewModel.Data,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    onAction: (SearchViewModel.Input) -> Unit,
) {
    // fillMaxSize is added to the caller's modifier, so the list fills whatever space it is given.
    LazyColumn(
        state = state,
        modifier = modifier.fillMaxSize(),
        content = {
            buildResultItems(
                data = data,
                onAction = onAction,
            )
        },
    )
}

private fun LazyListScope.buildResultItems(
    data: SearchViewModel.Data,
    onAction: (SearchViewModel.Input) -> Unit,
) {
    val instruments = data.instruments
    // Rows are keyed by symbol so each row keeps its state when the list changes; symbols must be
    // unique, because LazyColumn rejects duplicate keys.
    items(
        count = instruments.size,
        key = { index -> instruments[index].symbol },
        contentType = { null },
    ) { index ->
        val instrument = instruments[index]
        // Each callback captures the instrument for this row, so a tap reports that row's
        // instrument.
        SearchResultItem(
            item = instrument,
            highlightedPart = data.query,
            onFavouritesClick = { onAction(SearchViewModel.Input.OnFavouritesClick(instrument)) },
            onClick = { onAction(SearchViewModel.Input.OnSearchResultItemClick(instrument)) },
        )
    }
}
