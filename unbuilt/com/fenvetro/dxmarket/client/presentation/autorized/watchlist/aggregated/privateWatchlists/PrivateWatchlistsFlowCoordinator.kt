/*
 * Coordinator for the private watchlists flow: it builds a PrivateWatchlistsFlowScope from the
 * initial data, creates fragments through its own factory, and turns the scope's loading state
 * into navigation. Fragments get their data from the scope's exchange. In onStart it subscribes to
 * the scope's flow model and navigates to the loaded or the loading destination on each emitted
 * state.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.privateWatchlists

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnDestroyView
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.presentation.common.generic.indication.DefaultIndicationFragment

import q.J4
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.Coordinator
import shared.CoordinatorRes
import shared.PrivateWatchlistsFlowDirections
import shared.toDirections
import shared.toDirectionsWithOptions

internal class PrivateWatchlistsFlowCoordinator(initialData: PrivateWatchlistsFlowScope.InitialData) : Coordinator() {

    override val toolbarConfig = createNavGraphLazy(CoordinatorRes.privateWatchlists)
    override val navigationConfig = createDefaultBackHandler()

    /**
     * Lazy so that scope, which is declared below and initialized after this property, is already
     * set when instantiate first reads it.
     */
    override val fragmentFactory = lazy {
        object : FragmentFactory() {

            /**
             * Only the two listed fragment classes can be created; any other class name throws,
             * passing along this coordinator's class and the allowed classes.
             */
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return when (className) {
                    DefaultIndicationFragment::class.java.name ->
                        createIndicationFragment(this@PrivateWatchlistsFlowCoordinator)

                    PrivateWatchlistsFragment::class.java.name ->
                        PrivateWatchlistsFragment(scope.privateWatchlistsExchange)

                    else -> throw IllegalFragmentInstantiateException(
                        className,
                        this@PrivateWatchlistsFlowCoordinator.javaClass,
                        DefaultIndicationFragment::class.java,
                        PrivateWatchlistsFragment::class.java,
                    )
                }
            }
        }
    }

    private val scope = PrivateWatchlistsFlowScope(initialData)

    override fun onStart() {
        super.onStart()
        // The when is used as a value, so it must cover every ScreenState, and adding a new state
        // will not compile until it is mapped here.
        scope.model.state
            .map { state ->
                when (state) {
                    is PrivateWatchlistsFlowModel.ScreenState.LoadedState ->
                        toDirections(PrivateWatchlistsFlowDirections.loaded())
                    PrivateWatchlistsFlowModel.ScreenState.LoadingState ->
                        toDirectionsWithOptions(PrivateWatchlistsFlowDirections.loading())
                }
            }
            .observeOn(J4.a())
            .subscribe(::navigate)
            .disposeOnDestroyView(viewLifecycleOwner.lifecycle)
    }
}
