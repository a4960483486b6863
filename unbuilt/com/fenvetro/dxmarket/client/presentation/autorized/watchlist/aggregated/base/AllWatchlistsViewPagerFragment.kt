/*
 * Fragment that hosts a two-page ViewPager with tabs for public and private watchlists. In
 * onViewCreated it installs the adapter built from the exchange's initial data. It then subscribes
 * to startingPage to choose the opening page and attaches a TabLayoutMediator for the tab titles.
 * After that it calls attachCoordinator and posts a shown event. The mediator is detached and
 * dropped in onDestroyView, and a new one is created the next time the view is built.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.common.extensions.rx.bindToLifecycle
import com.fenvetro.dxmarket.client.data.transport.watchlist.WatchlistType
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.library.databinding.FragmentAllWatchlistsViewPagerBinding
import com.google.android.material.tabs.TabLayoutMediator
import shared.AllWatchlistsViewPagerExchange
import shared.EventBus
import shared.ScreenEvents
import shared.Schedulers
import shared.WatchlistsPagerAdapter
import shared.attachCoordinator

/**
 * The exchange arrives through the constructor rather than through fragment arguments, which is
 * why this lint check is suppressed.
 */
@Suppress("FragmentConstructor")
class AllWatchlistsViewPagerFragment(
    val exchange: AllWatchlistsViewPagerExchange
) : Fragment(R.layout.fragment_all_watchlists_view_pager) {
    private val binding: FragmentAllWatchlistsViewPagerBinding by viewBinding(FragmentAllWatchlistsViewPagerBinding::bind)
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator links the tab layout and pager of the view being destroyed, so it is
        // released here. The next onViewCreated builds a fresh one.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            root.transitionName = getString(R.string.all_watchlists_transition_name)
            // The adapter's page order must match the indices used in the startingPage mapping and
            // in the tab titles below.
            pager.adapter =
                WatchlistsPagerAdapter(this@AllWatchlistsViewPagerFragment, exchange.privateWatchlistsInitialData, exchange.publicWatchlistsInitialData)

            // Page 0 shows public watchlists, page 1 private ones
            exchange.startingPage
                .observeOn(Schedulers.mainThread())
                .map {
                    // PUBLIC maps to 0 and PRIVATE maps to 1, matching the tab titles at positions
                    // 0 and 1. The when has no else branch, so every WatchlistType value needs a
                    // case here.
                    when (it) {
                        WatchlistType.PUBLIC -> 0
                        WatchlistType.PRIVATE -> 1
                    }
                }.subscribe {
                    // Runs on the main thread because of observeOn above, since changing the
                    // pager's page touches the view.
                    pager.setCurrentItem(it)
                }.bindToLifecycle(viewLifecycleOwner.lifecycle)
            // Only positions 0 and 1 get titles, and any other position would leave its tab
            // without text.
            tabLayoutMediator = TabLayoutMediator(
                tabLayout,
                pager,
            ) { tab, position ->
                when (position) {
                    0 -> tab.setText(getString(R.string.public_watchlists_title))

                    1 -> tab.setText(getString(R.string.private_watchlists_title))
                }
            }.also(TabLayoutMediator::attach)
        }
        attachCoordinator()
        EventBus.instance().post(ScreenEvents.shown)
    }
}
