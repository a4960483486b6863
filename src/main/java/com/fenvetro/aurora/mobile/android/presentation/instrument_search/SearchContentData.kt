/*
 * Lays out the search screen under a toolbar that edits the query. It shows exactly one body view,
 * chosen from the query text, whether recent searches have loaded, and whether the recent searches
 * or the instrument results are empty.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.core.EmptyScreenPlaceholder

import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel.Input.OnClearClick
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel.Input.UpdateQuery
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.ContentLoading
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.ContentNoMatches
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.RecentSearches
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.SearchResults
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.view.Toolbar

@Composable
fun ContentData(
    data: SearchViewModel.Data,
    modifier: Modifier = Modifier,
    onAction: (SearchViewModel.Input) -> Unit,
) {
    // The toolbar shows data.query and turns every text edit into UpdateQuery and the clear button
    // into OnClearClick, so the query text is held in the view model.
    Scaffold(modifier = modifier,
        topBar = {
            Toolbar(
                onQueryChange = { onAction(UpdateQuery(it)) },
                onClearClick = { onAction(OnClearClick) },
                query = data.query
            )
        }) { paddings ->
        val localModifier = Modifier.padding(paddings)
        // Branches are checked in order, so later conditions rely on earlier ones: an empty query
        // always ends in one of the first three branches, and the else is reached only with a
        // non-empty query and at least one instrument.
        when {
            // Recent has not been loaded
            data.query.isEmpty() && !data.recentLoaded -> {
                ContentLoading()
            }
            // Recent loaded, user has no recent searches
            data.query.isEmpty() && data.recentLoaded && data.recentSearches.isEmpty() -> {
                EmptyScreenPlaceholder(localModifier)
            }

            // Recent loaded, user has recent searches
            data.query.isEmpty() && data.recentSearches.isNotEmpty() -> {
                // This condition does not check recentLoaded, because the first branch already
                // catches every empty query whose recent searches have not loaded.
                RecentSearches(data.recentSearches, localModifier, onAction = onAction)
            }

            // Search by query, no matches
            data.query.isNotEmpty() && data.instruments.isEmpty() -> {
                ContentNoMatches(localModifier)
            }

            // Search by query, show matches
            else -> {
                SearchResults(
                    data = data,
                    modifier = localModifier,
                    onAction = onAction
                )
            }
        }
    }
}
