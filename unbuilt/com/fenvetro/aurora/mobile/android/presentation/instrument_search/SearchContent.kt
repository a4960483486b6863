/*
 * Renders the instrument search screen from a screen state and turns each user gesture into a
 * SearchViewModel action passed to onAction. The toolbar reads its query from the Data state, or
 * from an empty Data while loading or in error. StateCrossfade switches the body between loading,
 * error and content views. In the content view, an empty query shows recent searches, and a typed
 * query shows either the matching instruments or a no-matches view.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.ContentLoading
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.ContentNoMatches
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.RecentSearches
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.Toolbar
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.showContent
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.views.showError

@Composable
fun SearchContent(state: ScreenViewModel.State, onAction: (SearchViewModel.Action) -> Unit) {
    // Loading and error states yield null here, so the toolbar still gets a query from
    // SearchViewModel.Data.empty().
    val data = with(state as? ScreenViewModel.State.Data) { this?.value as SearchViewModel.Data? } ?: SearchViewModel.Data.empty()
    Scaffold(
        topBar = {
            Toolbar(query = data.query, onQueryChanged = { onAction(SearchViewModel.Action.TextChanged(it)) }, onBackClick = { onAction(SearchViewModel.Action.Back) })
        },
    ) { paddings ->
        StateCrossfade(
            stateData = state, modifier = Modifier.padding(paddings),
            loading = { ContentLoading() },
            error = { showError(error = it, onButtonClick = { onAction(SearchViewModel.Action.Retry) }) },
            content = {
                if (it.query.isEmpty()) {
                    // With an empty query and no recent searches, the content area stays blank.
                    if (it.recentSearches.isNotEmpty()) {
                        RecentSearches(it.recentSearches, onClick = {
                            onAction(SearchViewModel.Action.RecentSearchClicked(it))
                        })
                    }
                } else {
                    // A typed query with zero instruments shows ContentNoMatches instead of an
                    // empty list.
                    if (it.instruments.isEmpty()) {
                        ContentNoMatches()
                    } else {
                        // Inside onClick, it is the clicked item rather than the outer content
                        // data, and that item goes into InstrumentClicked.
                        showContent(it, onClick = { onAction(SearchViewModel.Action.InstrumentClicked(it)) })
                    }
                }
            }
        )
    }
}
