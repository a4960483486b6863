/*
 * Renders search results as a full-size lazy list. Each result is converted to a SearchItem that
 * carries the current query, and each row is a SearchResultItem that forwards its click to
 * onItemClick.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel
import com.fenvetro.aurora.mobile.android.repos.instrument.model.InstrumentSearchData
import q.SearchItem

@Composable
fun ContentData(
    data: SearchViewModel.Data,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    onItemClick: (SearchItem) -> Unit
) {
    // The mapping is redone on every recomposition, and an empty results list yields an empty
    // column.
    val items = data.results
        .map { item -> item.toSearchItem(data.query) }
    LazyColumn(modifier.fillMaxSize(), state) {
        // Symbols are the row keys, so they must be unique within results, because LazyColumn
        // rejects duplicate keys. With stable keys, rows keep their state when results are
        // reordered.
        items(items.size, key = { items[it].symbol }) {
            SearchResultItem(
                searchItem = items[it],
                onClick = onItemClick
            )
        }
    }
}

fun InstrumentSearchData.toSearchItem(query: String) = SearchItem(
    symbol = symbol,
    name = name,
    exchangeCode = exchangeCode,
    query = query
)
