/*
 * Hosts the account selector in a Fragment by putting a Compose NavHost inside a ComposeView. The
 * inner graph has two routes. The accounts list is the start route, and the cash balances route is
 * reached by navigating with the chosen account's id built into the route. The inner controller
 * handles moves between these two routes, while Dismiss leaves through the Fragment's own
 * navigation controller. analytics is read when the accounts route composes, so it must be
 * injected by then.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import app.core.AccountSelectorScreen
import app.core.Analytics
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.addRoute
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesContent
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheet
import javax.inject.Inject

/**
 * The account selector hosted as a Fragment (for the Fragment screens): the account list and,
 * from an account's balances, its cash balances. Defined nowhere in the first commit; written from
 * DaggerAppComponent, which injects it (its analytics, through AccountSelectorFragmentHelper), on the
 * pattern of CurrentAccountFragment, with the screens AccountsNavigation gives the same routes.
 */
class AccountSelectorFragment : Fragment() {

    /**
     * A lateinit property, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: Analytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(inflater.context).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, which for a
        // Fragment is its view lifecycle, not the Fragment's own.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AuroraTheme {
                GlobalModalBottomSheet {
                    // The controller is local to this composition and separate from
                    // findNavController(). The back stack of the two inner routes lives only in
                    // it.
                    val navController = rememberNavController()
                    val accountsRoute = Routes.MainRoute.MenuRoute.AccountsRoute
                    val cashBalancesRoute = Routes.MainRoute.MenuRoute.AccountsRoute.CashBalancesRoute
                    NavHost(navController = navController, startDestination = accountsRoute.route) {
                        addRoute(accountsRoute) {
                            // logScreen uses a constant LaunchedEffect key, so the screen is
                            // logged each time this destination enters composition, for example
                            // again on coming back from cash balances.
                            analytics.logScreen(AccountSelectorScreen.INSTANCE)
                            // hiltViewModel scopes the ViewModel to this back stack entry, so it
                            // lasts while the accounts entry stays on the inner stack.
                            val viewModel = hiltViewModel<AccountsViewModel>()
                            Screen(
                                vm = viewModel,
                                onResult = { effect ->
                                    when (effect) {
                                        is AccountsViewModel.Navigation.ShowAccountBalances ->
                                            navController.navigate(cashBalancesRoute.withAccountId(effect.id).route)
                                        // The selector leaves through the fragment's own navigation.
                                        AccountsViewModel.Navigation.Dismiss -> findNavController().navigateUp()
                                    }
                                }
                            ) { state -> AccountsContent(state, onAction = viewModel.onAction) }
                        }
                        // backStackEntry carries the arguments that withAccountId put into the
                        // route.
                        addRoute(cashBalancesRoute) { backStackEntry ->
                            val viewModel = hiltViewModel<CashBalancesViewModel>()
                            val accountId = cashBalancesRoute.getAccountId(backStackEntry)
                            // Keyed on accountId, the Account input is sent once when the entry
                            // composes and again only if the id changes. Recompositions do not
                            // send it again.
                            LaunchedEffect(accountId) {
                                viewModel.onAction(CashBalancesViewModel.Input.Account(accountId.toLong()))
                            }
                            // This route gives Screen the inner navController instead of an
                            // onResult handler like the accounts route's.
                            Screen(vm = viewModel, navController = navController) { state ->
                                CashBalancesContent(state, onAction = viewModel.onAction)
                            }
                        }
                    }
                }
            }
        }
    }
}
