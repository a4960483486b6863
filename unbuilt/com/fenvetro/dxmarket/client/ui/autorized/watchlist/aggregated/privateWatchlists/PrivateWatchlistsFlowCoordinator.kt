package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists

import androidx.fragment.app.Fragment
import app.core.BaseCoordinator
import app.core.BaseFragmentFactory
import app.core.DXDirections
import app.core.MainThreadSchedulers
import app.core.PrivateWatchlistsFlowCoordinatorDirections
import com.fenvetro.aurora.mobile.android.R
import app.core.addTo
import app.core.createIndicationFragment
import app.core.lazyNavHost
import app.core.lazyNavigator
import app.core.toNavAction
import app.core.toNavActionWithOptions
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

/**
 * Private watchlists screen coordinator with navigation to fragments.
 */
class PrivateWatchlistsFlowCoordinator(initialData: PrivateWatchlistsViewModel.InitialData) : BaseCoordinator() {

    override val navHost = lazyNavHost(R.id.content)

    override val navigator = lazyNavigator()

    /**
     * The factory is lazy because viewModel is declared below it; a non-lazy factory would read it
     * before initialization.
     */
    private val fragmentFactory = lazy {
        object : BaseFragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                DefaultIndicationFragment::class.java.name -> createIndicationFragment()

                // The fragment gets the presenter through its constructor, so it must be built by
                // this factory and not by reflection.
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

    /**
     * This view model lives as long as the coordinator, so its state and presenter survive
     * fragment recreation.
     */
    private val viewModel = PrivateWatchlistsViewModel(initialData)

    override fun provideFragmentFactory() = fragmentFactory

    override fun onStart() {
        super.onStart()

        // Every distinct screen state triggers navigation on the main thread; the subscription
        // ends with the view lifecycle.
        viewModel.stateHolder.state
            .map { it.toNavDirections() }
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(::navigate)
            .addTo(viewLifecycleOwner.lifecycle)
    }

    private fun PrivateWatchlistsStateHolder.ScreenState.toNavDirections(): DXDirections = when (this) {
        is PrivateWatchlistsStateHolder.ScreenState.ContentState ->
            PrivateWatchlistsFlowCoordinatorDirections.showContent().toNavAction()

        // Indication uses navigation options, unlike content.
        PrivateWatchlistsStateHolder.ScreenState.IndicationState ->
            PrivateWatchlistsFlowCoordinatorDirections.showIndication().toNavActionWithOptions()
    }
}
