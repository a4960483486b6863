/*
 * Draws the post-login shell from a State value: a themed Scaffold whose bottom bar lists
 * uiState.screens in order and whose content is a single NavHost. Taps are not navigated here;
 * they only leave through onAction as ScreenClicked, and the caller's navController does the
 * navigating. The private icon and label extensions map each Screen to its drawable and string
 * resources.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.core.Analytics
import app.core.AppMaterialTheme
import app.core.registerGraphs
import com.fenvetro.aurora.mobile.android.R

/**
 * The post-login screen: every tab's graph in one NavHost, and the bottom bar with the user's tabs
 * while [MainViewModel.State.bottomBarVisible]. A tapped tab goes to the view model, which answers
 * with [MainViewModel.Event.NavigateTo].
 */
@Composable
fun MainScreen(
    uiState: MainViewModel.State,
    analytics: Analytics,
    darkTheme: Boolean,
    navController: NavHostController,
    onAction: (MainViewModel.Input) -> Unit,
) {
    // The theme wraps the whole scaffold, so both the bar and the graphs follow darkTheme.
    AppMaterialTheme(darkTheme = darkTheme) {
        // The start tab is fixed when the screen is first composed: a NavHost keeps its start
        // destination, so a later change of the tab list does not rebuild the graph.
        val startRoute = remember { uiState.screens.first().routeFor().route }
        // The scaffold's inner padding goes to the NavHost, so content is not drawn under the
        // bottom bar.
        Scaffold(
            bottomBar = {
                if (uiState.bottomBarVisible) {
                    BottomNavigation(backgroundColor = MaterialTheme.colors.surface) {
                        // One item per screen in list order, selected when it equals
                        // uiState.selected. The screen list must not be empty, because the start
                        // route takes its first entry.
                        uiState.screens.forEach { screen ->
                            BottomNavigationItem(
                                selected = screen == uiState.selected,
                                onClick = { onAction(MainViewModel.Action.ScreenClicked(screen)) },
                                icon = { Icon(painterResource(screen.icon()), contentDescription = null) },
                                label = { Text(stringResource(screen.label())) },
                            )
                        }
                    }
                }
            },
        ) { padding ->
            NavHost(
                navController = navController,
                startDestination = startRoute,
                modifier = Modifier.padding(padding),
            ) {
                // All graphs are registered at once, whichever tabs are shown.
                registerGraphs(navController, analytics)
            }
        }
    }
}

/**
 * An exhaustive when with no else: a new Screen value fails to compile until it has a branch here
 * and in label.
 */
private fun MainViewModel.State.Screen.icon(): Int = when (this) {
    MainViewModel.State.Screen.Home -> R.drawable.ic_main_tab_home
    MainViewModel.State.Screen.Watchlist -> R.drawable.ic_main_tab_watchlist
    MainViewModel.State.Screen.Portfolio -> R.drawable.ic_main_tab_portfolio
    MainViewModel.State.Screen.Search -> R.drawable.ic_main_tab_search
    MainViewModel.State.Screen.Menu -> R.drawable.ic_main_tab_menu
}

private fun MainViewModel.State.Screen.label(): Int = when (this) {
    MainViewModel.State.Screen.Home -> R.string.main_tab_home
    MainViewModel.State.Screen.Watchlist -> R.string.main_tab_watchlist
    MainViewModel.State.Screen.Portfolio -> R.string.main_tab_portfolio
    MainViewModel.State.Screen.Search -> R.string.main_tab_search
    MainViewModel.State.Screen.Menu -> R.string.main_tab_menu
}
