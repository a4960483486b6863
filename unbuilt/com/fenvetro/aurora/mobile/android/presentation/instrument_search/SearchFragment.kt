/*
 * Hosts the instrument search flow as a Compose navigation graph inside a fragment. onCreateView
 * first calls applySetup. It then returns a ComposeView whose content creates a NavController,
 * attaches a destination listener for the composition's lifetime, and builds a NavHost that starts
 * at the search route inside AuroraTheme. The analytics field and the constructor callback are
 * passed to addSearchGraph.
 */
package com.fenvetro.aurora.mobile.android.presentation.instrument_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.graphs.addSearchGraph
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import q.BaseFragment
import q.SearchAnalytics
import q.SearchItem
import q.SearchSetup
import q.applySetup
import q.onOtherDestination
import q.onSearchDestination

class SearchFragment(
    private val openInstrumentDetails: (SearchItem) -> Unit
) : BaseFragment() {

    /**
     * This must be assigned before the view is composed, because the NavHost builder reads it
     * during composition. Reading it while unset throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: SearchAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        applySetup(SearchSetup())
        return ComposeView(requireContext()).apply {
            // The composition stays alive until the view tree's lifecycle owner is destroyed, and
            // is then disposed, which also runs the onDispose below.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val navController = rememberNavController()
                // The constant key makes the effect start once when it enters composition, and it
                // is not restarted on recomposition.
                DisposableEffect(true) {
                    // Tells the host whether the search start destination is the one shown
                    val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                        if (destination.route == Routes.MainRoute.instance.searchRoute.route) {
                            // Only an exact match with the start route takes this branch, and any
                            // other route goes to the else branch.
                            onSearchDestination(this@SearchFragment)
                        } else {
                            onOtherDestination(this@SearchFragment)
                        }
                    }
                    navController.addOnDestinationChangedListener(listener)
                    // Removing the listener on dispose stops destination callbacks from reaching
                    // this fragment after the composition is gone.
                    onDispose { navController.removeOnDestinationChangedListener(listener) }
                }
                AuroraTheme {
                    NavHost(
                        navController = navController,
                        startDestination = Routes.MainRoute.instance.searchRoute.route
                    ) {
                        addSearchGraph(analytics, openInstrumentDetails)
                    }
                }
            }
        }
    }
}
