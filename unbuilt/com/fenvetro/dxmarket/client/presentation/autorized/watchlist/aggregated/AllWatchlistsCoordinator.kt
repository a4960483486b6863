/*
 * Hosts the public and private watchlist screens under one navigation graph and supplies their
 * dependencies. A custom FragmentFactory builds the pager fragment and both child coordinators
 * from the APIs of an AllWatchlistsFlowScope created with this coordinator. The factory has to be
 * installed before the base onCreate runs, and back presses post a CLOSED event before handing
 * control back to the activity.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base.AllWatchlistsViewPagerFragment
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowCoordinator
import com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowCoordinator
import com.fenvetro.dxmarket.client.presentation.common.architecture.coordinator.createNavGraphLazy
import q.CoordinatorRes
import app.core.AppColors
import q.EventBus
import q.CoordinatorBase
import q.SharedElementTransition
import q.WatchlistsScreenEvent

/**
 * Shared coordinator to show all public and private watchlists in a ViewPager
 */
class AllWatchlistsCoordinator(
    initialData: AllWatchlistsFlowScope.InitialData
) : CoordinatorBase() {

    override val toolbar = createNavGraphLazy(CoordinatorRes.all_watchlists_nav_graph)

    /**
     * Disabling itself before re-dispatching lets the activity's next back handler run instead of
     * sending the event back into this callback.
     */
    override val backButtonCallback = lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                EventBus.get().post(WatchlistsScreenEvent.CLOSED)
                if (isEnabled) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    private val flowScope = AllWatchlistsFlowScope(initialData)

    /**
     * These classes take constructor arguments, which the default factory cannot supply. The
     * fragment manager also goes through this factory when it recreates them from saved state. Any
     * other class name falls back to the default reflective instantiation.
     */
    private val fragmentFactory = object : FragmentFactory() {

        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return when (className) {

                AllWatchlistsViewPagerFragment::class.java.name -> AllWatchlistsViewPagerFragment(
                    flowScope.api(),
                )

                PublicWatchlistsFlowCoordinator::class.java.name -> PublicWatchlistsFlowCoordinator(
                    flowScope.api().publicApi(),
                )

                PrivateWatchlistsFlowCoordinator::class.java.name -> PrivateWatchlistsFlowCoordinator(
                    flowScope.api().privateApi(),
                )

                else -> super.instantiate(classLoader, className)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate can restore child fragments from saved state, so the factory has to be
        // in place before that call or restored children would be built without it.
        childFragmentManager.fragmentFactory = fragmentFactory

        super.onCreate(savedInstanceState)

        sharedElementEnterTransition = SharedElementTransition().apply {
            setDuration(500L)
            setTransitionMode(0)
            // The color is resolved with a null theme, so only the resource's own value is used.
            setBackgroundColor(resources.getColor(AppColors.transition_background, null))
        }
    }

    companion object
}
