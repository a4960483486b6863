/*
 * Registers the search screen in the navigation graph. When the screen is shown, it logs a screen
 * view, gets a SearchViewModel through Hilt and draws SearchWidget. It also collects the view
 * model's effects with SearchEventCollector, so effects raised by the widget become navigation
 * calls.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.Analytics
import app.core.SearchScreenEvent
import androidx.navigation.compose.composable
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchWidget
import kotlinx.coroutines.flow.filterIsInstance

fun NavGraphBuilder.searchNavigation(
    navController: NavController,
    analytics: Analytics,
) {
    composable(Routes.Main.Search.route) { navBackStack ->
        analytics.logScreen(SearchScreenEvent.INSTANCE)

        // hiltViewModel scopes the view model to this back stack entry, so the same instance
        // survives recomposition and is cleared when the entry is popped.
        val viewModel = hiltViewModel<SearchViewModel>()

        SearchWidget(vm = viewModel)

        // Keyed on the view model, so collection restarts only if a different view model is
        // handed out, not on every recomposition.
        LaunchedEffect(viewModel) {
            // filterIsInstance drops any item that is not an Effect. Collection runs until this
            // effect leaves composition and its coroutine is cancelled.
            viewModel.receiveAsFlow().filterIsInstance<SearchViewModel.Effect>().collect(SearchEventCollector(navController))
        }
    }
}
