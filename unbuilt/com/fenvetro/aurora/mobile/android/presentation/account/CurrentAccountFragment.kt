/*
 * Hosts two Compose screens inside one fragment: the current account view and the cash balances
 * view for a chosen account. A navigation graph local to this fragment joins them. Effects from
 * the current account view model either send the user back out of the fragment or push the
 * balances route with an account id embedded in it. The balances destination reads that id back
 * from its back stack entry, reports it to analytics and sends a load input to its own view model.
 */
package com.fenvetro.aurora.mobile.android.presentation.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.fenvetro.aurora.mobile.android.navigation.NavScreen
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.addRoute
import com.fenvetro.aurora.mobile.android.navigation.trackScreen
import com.fenvetro.aurora.mobile.android.presentation.account.view.CurrentAccountContent
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesContent
import com.fenvetro.aurora.mobile.android.presentation.cash_balances.CashBalancesViewModel
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import q.AccountEvent
import q.AccountScreenEvent
import app.core.Analytics
import q.BaseFragment
import q.FragmentScreen
import q.setupFragmentScreen

/**
 * Hilt fragment entry point, so the injected analytics field is filled before onCreateView runs.
 */
@AndroidEntryPoint
class CurrentAccountFragment : BaseFragment() {

    @Inject
    lateinit var analytics: Analytics

    /**
     * Builds a ComposeView that fills its parent instead of inflating a layout, and draws both
     * screens of this fragment inside it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupFragmentScreen(FragmentScreen())
        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Disposes the composition when the fragment view's lifecycle is destroyed, so
            // composed state lives until then rather than ending when the view is detached from
            // its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                AuroraTheme {
                    // This inner controller is separate from the fragment's own navigation. It
                    // owns the back stack of the two routes below and is kept across
                    // recompositions.
                    val navController = rememberNavController()

                    NavHost(
                        navController = navController,
                        startDestination = Routes.MainRoute.instance.currentAccountRoute.route
                    ) {
                        addRoute(Routes.MainRoute.instance.currentAccountRoute) {
                            trackScreen(
                                analytics = analytics,
                                trackedScreen = AccountScreenEvent.CURRENT_ACCOUNT,
                            )
                            // Resolved against the current back stack entry, so this view model
                            // lives as long as that entry does.
                            val viewModel = hiltViewModel<CurrentAccountViewModel>()
                            Screen(
                                screen = viewModel,
                                onEffect = { effect ->
                                    when (effect) {
                                        // Uses the fragment's navigation controller, not the inner
                                        // one, so this leaves the fragment entirely instead of
                                        // popping a Compose route.
                                        CurrentAccountViewModel.Effect.HideBalances -> findNavController().navigateUp()
                                        is CurrentAccountViewModel.Effect.ShowAccountBalances -> {
                                            // The account id travels inside the route string, and
                                            // the balances destination below recovers it with
                                            // getAccountId.
                                            val route = Routes.MainRoute.MenuRoute.AccountsRoute
                                                .CashBalancesRoute
                                                .instance
                                                .withAccountId(effect.accountId)
                                            navController.navigate(route.route)
                                        }
                                    }
                                },
                                content = { state ->
                                    CurrentAccountContent(
                                        state = state,
                                        inputStore = viewModel.inputStore,
                                    )
                                },
                            )
                        }

                        addRoute(Routes.MainRoute.MenuRoute.AccountsRoute.CashBalancesRoute.instance) { backStackEntry ->
                            val viewModel = hiltViewModel<CashBalancesViewModel>()

                            val accountId = Routes.MainRoute.MenuRoute.AccountsRoute.CashBalancesRoute.instance
                                .getAccountId(backStackEntry)

                            // Reports the balances view to analytics with the account id as text
                            // and the platform type fixed to UNKNOWN.
                            trackScreen(
                                analytics = analytics,
                                trackedScreen = AccountEvent(PlatformType.UNKNOWN, accountId.toString()),
                            )

                            // Keyed on the account id, so the load input goes out when the
                            // destination enters composition or the id changes, not on every
                            // recomposition.
                            LaunchedEffect(accountId) {
                                viewModel.inputStore(CashBalancesViewModel.Input.Load(accountId))
                            }

                            NavScreen(
                                screen = viewModel,
                                navController = navController,
                                content = { state ->
                                    CashBalancesContent(
                                        state = state,
                                        inputStore = viewModel.inputStore,
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
