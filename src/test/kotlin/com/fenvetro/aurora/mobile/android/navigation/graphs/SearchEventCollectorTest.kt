/*
 * Checks that SearchEventCollector turns an OpenInstrumentDetails effect into navigation to the
 * symbol-details destination, and that the symbol comes back whole from the entry's arguments even
 * when it contains a slash. The graph holds only the search start destination and symbol details.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.navigation.compose.composable as composableAt
import androidx.test.core.app.ApplicationProvider
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.composable
import com.fenvetro.aurora.mobile.android.presentation.instrument_search.SearchViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchEventCollectorTest {

    @Test fun aFoundInstrumentOpensItsSymbolDetailsEvenWithASlashInTheSymbol() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        // The ComposeNavigator has to be registered before the graph is built, because the
        // composable destinations below are created through it.
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = Routes.Main.Search.route) {
            composableAt(Routes.Main.Search.route) {}
            // This composable is the project's builder that takes a Routes entry. composableAt is
            // the library one that takes a route string.
            composable(Routes.SymbolDetails) {}
        }
        runBlocking { SearchEventCollector(nav).emit(SearchViewModel.Effect.OpenInstrumentDetails("EUR/USD")) }
        val entry = nav.currentBackStackEntry!!
        assertEquals(Routes.SymbolDetails.route, entry.destination.route)
        // symbolArg reads the symbol back from the back-stack entry. Getting "EUR/USD" back intact
        // means the slash survived both building the route and parsing it.
        assertEquals("EUR/USD", Routes.SymbolDetails.symbolArg(entry.arguments))
    }
}
