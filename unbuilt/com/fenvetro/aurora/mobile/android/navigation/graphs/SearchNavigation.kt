package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.Analytics
import app.core.SearchScreenEvent
import app.core.composable
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchWidget

/**
 * Registers the search screen: it logs a screen event, shows the search widget and turns
 * view-model effects into navigation.
 */
fun NavGraphBuilder.searchNavigation(
    navController: NavController,
    analytics: Analytics,
) {
    composable(Routes.Main.Search.route) { navBackStack ->
        logScreen(logger = analytics, event = SearchScreenEvent)

        val viewModel = hiltViewModel<SearchViewModel>()

        SearchWidget(viewModel = viewModel)

        // Keyed on the effects flow, so collection restarts only if the view model hands out a
        // different flow, not on every recomposition.
        LaunchedEffect(viewModel.effects()) {
            viewModel.effects().collect(SearchEventCollector(navController))
        }
    }
}
