package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.core.ErrorView
import app.core.NewsListBody
import app.core.SearchContentDefaults

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel.Input.Reload

@Composable
fun SearchContent(
    state: ScreenViewModel.State,
    onAction: (SearchViewModel.Input) -> Unit,
    modifier: Modifier = Modifier
) {
    // Error state gets a retry that sends Reload; content state is rendered by ContentData.
    NewsListBody(
        state = state,
        modifier = modifier,
        gradient = SearchContentDefaults.instance.gradient(),
        onError = { error -> ErrorView(error, onRefresh = { onAction(Reload) }) },
        onContent = { it -> ContentData(data = it, onAction = onAction) }
    )
}
