/*
 * Hosts the search flow as a coordinator that supplies a navigation graph and a close-app back
 * handler to BaseCoordinator. In onCreate it installs a fragment factory on the child fragment
 * manager so that child screens get their dependencies. SearchFragment receives
 * openInstrumentDetails, which navigates to instrument details with the given string.
 * TradingScreenFlowCoordinator receives the authorized scope, prefs and a callback that navigates
 * up.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.fenvetro.aurora.mobile.android.repos.SettingsRepo
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.TradingScreenFlowCoordinator
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.TradingScreenFlowScope
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createCloseAppBackHandler
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import shared.BaseCoordinator
import shared.CommandNavigate
import shared.CoordinatorRes
import shared.SearchDirections
import shared.authorizedScope

class SearchCoordinator() : BaseCoordinator() {

    /**
     * Must be assigned before the factory builds a TradingScreenFlowCoordinator, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var prefs: SettingsRepo

    private val navGraph = createNavGraphLazy(this, CoordinatorRes.searchGraph)
    private val backHandler = createCloseAppBackHandler(this, SearchDirections.actionBack())

    override fun onCreate(savedInstanceState: Bundle?) {

        val scope = authorizedScope(requireContext())

        // Child fragments get their dependencies through this factory
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                TradingScreenFlowCoordinator::class.java.name -> TradingScreenFlowCoordinator(TradingScreenFlowScope.InitialData(scope, scope, scope, prefs)) { navController.navigateUp() }
                SearchFragment::class.java.name -> SearchFragment(openInstrumentDetails)
                else -> super.instantiate(classLoader, className)
            }
        }

        // The factory is set before super.onCreate because the base call can restore child
        // fragments from savedInstanceState, and they must be built through it.
        super.onCreate(savedInstanceState)
    }

    /**
     * Property initializers run during construction, so this lambda exists before onCreate passes
     * it to SearchFragment.
     */
    val openInstrumentDetails = { s: String -> navigate(CommandNavigate(SearchDirections.actionInstrumentDetails(s))) }

    override fun provideNavGraph() = navGraph

    override fun provideBackHandler() = backHandler
}
