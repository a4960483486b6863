/*
 * Runs the public watchlists flow. It builds a PublicWatchlistsFlowScope from the initial data and
 * hands its navigation graph, back handler and fragment factory to the Coordinator base through
 * the three lazy overrides. In onStart it turns the scope model's loading state into navigation
 * commands. The fragments it creates take their dependencies from that same scope, so the screen
 * and the state stream use one set of models.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.common.extensions.rx.addToLifecycle
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.fragment.PublicWatchlistsFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.Coordinator
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.presentation.common.generic.indication.DefaultIndicationFragment
import q.J4

class PublicWatchlistsFlowCoordinator(initialData: PublicWatchlistsFlowScope.InitialData) : Coordinator() {

    private val navGraph = createNavGraphLazy(R.navigation.nav_graph_public_watchlists)

    private val defaultBackHandler = createDefaultBackHandler()

    /**
     * The instantiate body reads scope at call time, and scope is assigned further down during
     * construction, so this factory must not create fragments before construction ends. Only
     * PublicWatchlistsFragment and DefaultIndicationFragment are accepted. Any other class name
     * throws IllegalFragmentInstantiateException, which names this coordinator and both supported
     * classes.
     */
    private val fragmentFactory: Lazy<FragmentFactory> = lazy {
        object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    // Reading scope.publicWatchlistsExchange here also creates the
                    // PublicWatchlistModelImpl behind it on first access.
                    PublicWatchlistsFragment::class.java.name -> PublicWatchlistsFragment(scope.publicWatchlistsExchange)
                    DefaultIndicationFragment::class.java.name -> createIndicationFragment()
                    else -> throw IllegalFragmentInstantiateException(
                        className,
                        this@PublicWatchlistsFlowCoordinator.javaClass,
                        DefaultIndicationFragment::class.java,
                        PublicWatchlistsFragment::class.java
                    )
                }
            }
        }
    }

    private val scope = PublicWatchlistsFlowScope(initialData)

    override fun onStart() {
        super.onStart()
        // Navigates to the loaded screen or to the loading indication depending on the flow state
        scope.model.state
            .map { state ->
                when (state) {
                    MigrationKey.MigrationKeyFactory.Loading -> {
                        NavigationCommand.directionsWithBack(PublicWatchlistsDirections.loading())
                    }
                    is MigrationKey.MigrationKeyFactory.Loaded -> {
                        NavigationCommand.directions(PublicWatchlistsDirections.loaded())
                    }
                }
            }
            .observeOn(J4.a())
            .subscribe { navigation -> navigate(navigation) }
            .addToLifecycle(viewLifecycleOwner.lifecycle)
    }

    override fun backHandlerLazy() = defaultBackHandler

    override fun navGraphLazy() = navGraph

    override fun fragmentFactoryLazy() = fragmentFactory
}
