/*
 * Turns effects from the search view model into navigation. Each emitted effect is passed to a
 * private handler, which maps it to a route and navigates with the NavController given at
 * construction.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector

class SearchEventCollector(
    private val navController: NavController,
) : FlowCollector<SearchViewModel.Effect> {

    override suspend fun emit(value: SearchViewModel.Effect) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: SearchViewModel.Effect) {
        when (event) {
            is SearchViewModel.Effect.OpenInstrumentDetails -> {
                // The route is built from the symbol carried by the effect and then pushed onto
                // the back stack.
                val route = Routes.Instrument.createRoute(event.symbol).route
                navController.navigate(route)
            }
        }
    }
}
