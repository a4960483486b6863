/*
 * Shows news rows in a full-size scrolling column, with an indented divider between rows. Tapping
 * a row passes its item to the caller's callback. The composable owns the column and its scroll
 * state, and hands row output to a private LazyListScope extension.
 */
package com.fenvetro.aurora.mobile.android.presentation.news.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.repos.news.model.NewsData

@Composable
internal fun NewsListContent(
    list: List<NewsData>,
    onOpenNews: (NewsData) -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = state,
    ) {
        buildNewsItems(list, onOpenNews)
    }
}

private fun LazyListScope.buildNewsItems(
    list: List<NewsData>,
    onOpenNews: (NewsData) -> Unit,
) {
    // With three items, dividers follow indices 0 and 1 but not 2, and an empty list emits
    // nothing.
    itemsIndexed(list) { index, data ->
        NewsListItem(
            item = data,
            onClick = { onOpenNews(data) },
        )
        // No divider after the last item
        if (index != list.size - 1) {
            Divider(startIndent = 16.dp)
        }
    }
}
