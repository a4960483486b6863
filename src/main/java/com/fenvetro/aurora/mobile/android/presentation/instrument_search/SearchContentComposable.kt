/*
 * Shows the search screen from its screen state: StateCrossfade switches between error and data
 * content, and both paths send user actions through the same onAction callback.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.core.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel.Input.Reload

@Composable
fun SearchContent(
    state: ScreenViewModel.State<SearchViewModel.Data>,
    onAction: (SearchViewModel.Input) -> Unit,
    modifier: Modifier = Modifier
) {
    StateCrossfade(
        state = state,
        modifier = modifier,
        errorContent = { AuroraContentError(this, onButtonClick = { onAction(Reload) }) },
        contentData = { it -> ContentData(data = it, onAction = onAction) }
    )
}
