/*
 * Renders a titled, scrollable list of recent search items and turns taps on each row into
 * SearchViewModel inputs sent through onAction. Each row wraps onAction and its item in a
 * SelectItemAction and a RemoveItemAction, which are remembered per row so the same callback
 * objects are reused across recompositions.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel

import app.core.ColorRes
import app.core.StringResources

/**
 * The caller can pass its own LazyListState to keep or drive the scroll position; otherwise one is
 * remembered here.
 */
@Composable
fun RecentSearches(
    data: List<SearchViewModel.Data.Item>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    onAction: (SearchViewModel.Input) -> Unit
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = StringResources.recent_searches_title),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            color = colorResource(id = ColorRes.section_header_text),
            style = MaterialTheme.typography.body2
        )

        LazyColumn(modifier = Modifier.fillMaxSize(), state = state) {
            // Rows are keyed by symbol, so each row's state follows its item when entries move;
            // two items with the same symbol would share a key, which LazyColumn does not allow.
            items(
                count = data.count(),
                key = { i -> data[i].symbol }
            ) { i ->
                val item = data[i]

                // Rebuilt only when onAction or the item changes, so SearchResultItem receives the
                // same callback instance on other recompositions.
                val onClick = remember(onAction, item) {
                    SelectItemAction(onAction, item)
                }

                val onRemoveClick = remember(onAction, item) {
                    RemoveItemAction(onAction, item)
                }

                SearchResultItem(item, "", onClick, onClick = onRemoveClick)
            }
        }
    }
}
