/*
 * Shows the news list screen: a scaffold whose top bar holds a refresh button, and whose body
 * crossfades the view-model state into an error view or a pull-to-refresh list. Every user gesture
 * (retry, swipe, button tap, item click) reaches the caller only as an Input passed to onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.news

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.news.NewsListViewModel.Input
import com.fenvetro.aurora.mobile.android.presentation.news.view.NewsListContent
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.core.RefreshButton
import app.core.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError

@Composable
fun NewsListScaffold(
    state: ScreenViewModel.State<NewsListViewModel.Data>,
    modifier: Modifier = Modifier,
    onAction: (Input) -> Unit,
) {
    // The list state is hoisted here so the list and the top-bar visibility check read one scroll
    // position.
    val listState = rememberLazyListState()
    // derivedStateOf recomposes readers only when the boolean flips, not on every scrolled pixel.
    val isRefreshing by remember { derivedStateOf { listState.isListScrolled() } }
    // The swipe indicator follows data.isRefreshing from the view model, while the top-bar button
    // follows scrolling alone.
    Scaffold(
        modifier = modifier,
        topBar = { RefreshButton(visible = isRefreshing) { onAction(Input.Refresh) } },
        content = { contentPadding ->
            StateCrossfade(
                state = state,
                modifier = Modifier.padding(contentPadding),
                errorContent = { AuroraContentError(this) { onAction(Input.Retry) } },
                contentData = { data ->
                    val refreshState = rememberSwipeRefreshState(data.isRefreshing)
                    SwipeRefresh(
                        state = refreshState,
                        onRefresh = { onAction(Input.Refresh) },
                        content = {
                            NewsListContent(
                                list = data.list,
                                onOpenNews = { news -> onAction(Input.ItemClicked(news)) },
                                state = listState,
                            )
                        },
                    )
                },
            )
        },
    )
}

private fun LazyListState.isListScrolled(): Boolean {
    // The threshold is in pixels: index 0 at offset 10 gives false, offset 20 gives true, and
    // index 2 at offset 0 gives true.
    return firstVisibleItemScrollOffset > 16 || firstVisibleItemIndex > 0
}
