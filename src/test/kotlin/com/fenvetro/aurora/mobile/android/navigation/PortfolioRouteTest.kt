/*
 * Checks the portfolio route's optional arguments on a NavHostController with only Home and
 * Portfolio registered. The route routeFor gives for the Portfolio screen must land on Portfolio
 * with no tab argument, so the indexed lookup returns null. Navigating with the Positions tab and
 * the AggregatedExpanded state must make both readable back from the current entry's arguments.
 */
package com.fenvetro.aurora.mobile.android.navigation

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.fenvetro.dxmarket.client.ui.generic.activity.MainViewModel
import com.fenvetro.dxmarket.client.ui.generic.activity.navigateTo
import com.fenvetro.dxmarket.client.ui.generic.activity.routeFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PortfolioRouteTest {

    @Test fun thePortfolioTabOpensWithoutArgumentsAndTheSummariesOpenItOnATab() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        // ComposeNavigator must be added before the graph is set, because composable destinations
        // are built for it.
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = Routes.Main.Home.route) {
            composable(Routes.Main.Home) {}
            composable(Routes.Main.Portfolio) {}
        }
        nav.navigateTo(MainViewModel.State.Screen.Portfolio.routeFor().route)
        assertEquals(Routes.Main.Portfolio.route, nav.currentDestination?.route)
        // No tab in the arguments reads as null, the case where the screen opens with nothing
        // chosen.
        assertNull(Routes.Main.Portfolio[nav.currentBackStackEntry?.arguments])

        nav.navigate(Routes.Main.Portfolio.route(Routes.Main.Portfolio.Tab.Positions, Routes.Main.Portfolio.PositionsState.AggregatedExpanded).route)
        val args = nav.currentBackStackEntry?.arguments
        assertEquals(Routes.Main.Portfolio.Tab.Positions, Routes.Main.Portfolio[args])
        assertEquals(Routes.Main.Portfolio.PositionsState.AggregatedExpanded, Routes.Main.Portfolio.positionsState(args))
    }
}
