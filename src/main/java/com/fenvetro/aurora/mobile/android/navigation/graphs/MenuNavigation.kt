/*
 * Builds the menu part of the navigation graph: the menu screen, the trade history and account
 * statement destinations, and then the web, settings and news subgraphs. The menu destination gets
 * two Hilt view models, draws MenuWidget, and turns each effect they emit into a navigate call on
 * the shared NavController. The history and statement destinations go through Screen, whose
 * onResult callbacks either navigate up or go to another route. Every destination uses the same
 * navController and analytics passed in by the caller.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.Analytics
import app.core.MenuScreenEvent
import androidx.navigation.compose.composable
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementContent
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel
import com.fenvetro.aurora.mobile.android.presentation.account_toolbar.AccountToolbarViewModel
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryContent
import com.fenvetro.aurora.mobile.android.presentation.history.HistoryViewModel
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuWidget
import kotlinx.coroutines.flow.filterIsInstance

fun NavGraphBuilder.menuNavigation(
    navController: NavController,
    analytics: Analytics
) {
    composable(Routes.Main.Menu.route) {
        // This call sits in the composable body, not in an effect, so it runs on every composition
        // of this destination rather than once per visit.
        analytics.logScreen(MenuScreenEvent.INSTANCE)
        val menuViewModel: MenuViewModel = hiltViewModel()
        val accountToolbarViewModel = hiltViewModel<AccountToolbarViewModel>()
        // The effect below captures this value when it launches and uses it to choose between the
        // dark and light URL of web effects.
        val isSystemInDark = isSystemInDarkTheme()
        MenuWidget(
            model = menuViewModel,
            accountToolbarModel = accountToolbarViewModel,
        )

        // Keyed on the view model, so collection survives recomposition and restarts only if a
        // different view model is handed out; leaving the composition cancels it.
        LaunchedEffect(menuViewModel) {
            // filterIsInstance passes only Effect values through, and each effect maps to exactly
            // one route string, which is then given to a single navigate call.
            menuViewModel.receiveAsFlow().filterIsInstance<MenuViewModel.Effect>().collect { effect ->
                val route = when (effect) {
                    MenuViewModel.Effect.OpenAccountStatement -> Routes.Main.Menu.AccountStatement.route
                    MenuViewModel.Effect.OpenNews -> Routes.Main.Menu.News.route
                    MenuViewModel.Effect.OpenSettings -> Routes.Main.Menu.Settings.route
                    // This must produce the same route string that the history destination below
                    // is registered with, or the navigate call has no matching destination.
                    MenuViewModel.Effect.OpenTradeHistory -> Routes.Main.Menu.history().route
                    is MenuViewModel.Effect.ToWeb -> {
                        // Pick the page variant matching the system theme
                        val url = if (isSystemInDark){
                            effect.url.darkThemeUrl
                        } else {
                            effect.url.lightThemeUrl
                        }
                        // The URL chosen for the current theme is turned into a Chrome route.
                        Routes.Chrome.forUrl(url).route
                    }

                    is MenuViewModel.Effect.ToWebView -> {
                        val url = if (isSystemInDark){
                            effect.url.darkThemeUrl
                        } else {
                            effect.url.lightThemeUrl
                        }
                        // Unlike ToWeb, this route also carries the effect's name as the page
                        // title, next to the theme-specific URL.
                        Routes.WebViewTitleRoute.withUriAndTitle(url, effect.name).route
                    }
                }
                navController.navigate(route)
            }
        }

        // This is a separate collector, keyed on the toolbar view model; its only effect, Load,
        // opens the accounts route.
        LaunchedEffect(accountToolbarViewModel) {
            accountToolbarViewModel.receiveAsFlow().filterIsInstance<AccountToolbarViewModel.Effect>().collect { effect ->
                when (effect) {
                    AccountToolbarViewModel.Effect.Load -> {
                        navController.navigate(Routes.Main.Accounts.route)
                    }
                }
            }
        }
    }

    // The route comes from the same history() call used by OpenTradeHistory above, so the two stay
    // matched.
    composable(Routes.Main.Menu.history().route) {
        val viewModel: HistoryViewModel = hiltViewModel()
        Screen(
            vm = viewModel,
            onResult = { effect ->
                when (effect) {
                    HistoryViewModel.Effect.Back -> navController.navigateUp()
                    // Back pops this screen, while Close calls navigate with no options, which
                    // pushes HistoryTarget on top of the back stack instead of popping.
                    HistoryViewModel.Effect.Close -> navController.navigate(Routes.Main.HistoryTarget.route)
                }
            },
            content = { state -> HistoryContent(state, onAction = viewModel.onAction) }
        )
    }

    composable(Routes.Main.Menu.AccountStatement.route) {
        val viewModel: AccountStatementViewModel = hiltViewModel()
        Screen(
            vm = viewModel,
            onResult = { effect ->
                when (effect) {
                    // Back is the statement screen's only effect, so the when needs just this one
                    // branch.
                    AccountStatementViewModel.Effect.Back -> navController.navigateUp()
                }
            },
            content = { state -> AccountStatementContent(state, viewModel.onAction) }
        )
    }

    // These nested graphs are registered on the same builder, so their routes share the graph with
    // the menu destinations above.
    webNavigation(navController, analytics)

    settingsNavigation(
        navController = navController,
        analytics = analytics
    )

    newsNavigation(navController)
}
