/*
 * Registers two destinations on a navigation graph: a list of accounts and the cash balances of
 * one account. The account screen's router turns its view model's navigation events into routes,
 * so choosing an account builds a cash balances path carrying that account's id. The cash balances
 * destination reads the id back from its back stack entry, logs it to analytics and passes it to
 * its view model as an input.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.AccountSelectorScreen
import app.core.Analytics
import app.core.CashBalancesOpened
import app.core.toAnalyticsPlatformType
import androidx.navigation.compose.composable
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsContent
import com.fenvetro.aurora.mobile.android.presentation.accounts.AccountsViewModel
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesContent
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

internal fun NavGraphBuilder.accountsNavigation(
    navController: NavController,
    analytics: Analytics
) {
    composable(Routes.Main.Accounts.route) {
        // Called in the destination's composable body, so it runs each time that body is composed.
        analytics.logScreen(AccountSelectorScreen.INSTANCE)
        val viewModel: AccountsViewModel = hiltViewModel()
        Screen(
            vm = viewModel,
            navController = navController,
            router = { event: Any? ->
                when (val navigation = event as AccountsViewModel.Navigation) {
                    is AccountsViewModel.Navigation.ShowAccountBalances -> {
                        // The cast above requires every event given to this router to be an
                        // AccountsViewModel.Navigation; any other type throws ClassCastException.
                        Routes.Main.Accounts.CashBalances.path(navigation.id)
                    }
                    // Dismiss maps to no route (null) rather than to a path.
                    AccountsViewModel.Navigation.Dismiss -> null
                }
            }
        ) {
            AccountsContent(it, onAction = viewModel.onAction)
        }
    }
    composable(
        Routes.Main.Accounts.CashBalances.route,
        arguments = Routes.Main.Accounts.CashBalances.navArgs.toList(),
    ) { backStackEntry ->
        val viewModel: CashBalancesViewModel = hiltViewModel()
        // The id is read from this entry's route arguments, which is the id the account router put
        // into the path.
        val accountId = Routes.Main.Accounts.CashBalances.accountId(backStackEntry)
        analytics.logScreen(
            CashBalancesOpened(
                PlatformType.UNKNOWN.toAnalyticsPlatformType(),
                accountId.toString()
            )
        )
        // Tell the view model which account to show whenever the id changes
        LaunchedEffect(accountId) {
            // The effect also runs once when the destination first composes, and an effect still
            // running is cancelled when the id changes.
            viewModel.onAction(CashBalancesViewModel.Input.Account(accountId.toLong()))
        }
        Screen(
            vm = viewModel,
            navController = navController,
        ) {
            CashBalancesContent(it, onAction = viewModel.onAction)
        }
    }
}
