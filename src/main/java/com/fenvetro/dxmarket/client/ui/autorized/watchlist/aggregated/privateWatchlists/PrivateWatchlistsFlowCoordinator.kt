/*
 * Coordinates the private watchlists flow. It builds the view model from the initial data and
 * supplies a fragment factory that can create only the indication fragment and the private
 * watchlists fragment. Once started, it turns each screen state from the state holder into a
 * navigation command run on the main thread.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.core.FlowCoordinator
import app.core.NavCommand
import app.core.IndicationDirections
import com.fenvetro.aurora.mobile.android.R
import app.core.bindTo
import app.core.createIndicationFragment
import app.core.toNavAction
import app.core.toSingleInstanceNavAction
import io.reactivex.android.schedulers.AndroidSchedulers
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

/**
 * Private watchlists screen coordinator with navigation to fragments.
 */
class PrivateWatchlistsFlowCoordinator(initialData: PrivateWatchlistsViewModel.InitialData) : FlowCoordinator() {

    override val navGraphId = R.xml.private_watchlists_graph

    /**
     * The factory reads viewModel only when a fragment is instantiated, not when this property is
     * set up. Because presenter is lazy, every watchlists fragment it creates receives the same
     * presenter instance.
     */
    override val fragmentFactory = lazy<FragmentFactory> {
        object : FragmentFactory() {
            /**
             * Any other class name throws, and the exception lists the two fragment classes this
             * coordinator can build.
             */
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                DefaultIndicationFragment::class.java.name -> createIndicationFragment()

                PrivateWatchlistsFragment::class.java.name -> PrivateWatchlistsFragment(viewModel.presenter)

                else -> throw IllegalFragmentInstantiateException(
                    className,
                    this@PrivateWatchlistsFlowCoordinator::class.java,
                    DefaultIndicationFragment::class.java,
                    PrivateWatchlistsFragment::class.java
                )
            }
        }
    }

    private val viewModel = PrivateWatchlistsViewModel(initialData)

    override fun onStart() {
        super.onStart()

        // The state holder built by the view model drops repeated states, so navigation runs only
        // when the state changes. The subscription is tied to the view lifecycle through bindTo.
        viewModel.stateHolder.state
            .map { it.toNavDirections() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::navigate)
            .bindTo(viewLifecycleOwner.lifecycle)
    }

    /**
     * ContentState becomes a plain navigation action to the content destination, while
     * IndicationState uses the single-instance variant.
     */
    private fun PrivateWatchlistsStateHolder.ScreenState.toNavDirections(): NavCommand = when (this) {
        is PrivateWatchlistsStateHolder.ScreenState.ContentState ->
            IndicationDirections.showContent().toNavAction()

        PrivateWatchlistsStateHolder.ScreenState.IndicationState ->
            IndicationDirections.showIndication().toSingleInstanceNavAction()
    }
}
