package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import app.core.FragmentAllWatchlistsViewPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.core.AllWatchlistsPagerAdapter
import app.core.MainThreadSchedulers
import app.core.ManagerHolder
import com.fenvetro.aurora.mobile.android.R
import app.core.Screens
import app.core.ToolbarBinder
import app.core.ToolbarParams
import app.core.WatchlistSelector
import app.core.track

internal class AllWatchlistsViewPagerFragment(
    private val exchange: WatchlistSelector,
    private val closeScreenCallback: () -> Unit,
) : Fragment(R.layout.fragment_all_watchlists_view_pager) {

    private val binding by viewBinding(FragmentAllWatchlistsViewPagerBinding::bind)
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The transition name must match the shared-element name used by the screen that opens
        // this one.
        binding.root.transitionName = getString(R.string.watchlist_transition_name)

        ToolbarBinder.configure(
            binding.allWatchlistsToolbar,
            ToolbarParams(getString(R.string.watchlists_activity_title)),
            onCloseClick = ::onCloseClick
        )

        binding.pager.adapter = AllWatchlistsPagerAdapter(
            fragment = this,
            privateWatchlistProvider = exchange.privateWatchlistProvider(),
            publicWatchlistProvider = exchange.publicWatchlistProvider()
        )
        // Keeps the pager on the tab of the currently selected watchlist type.
        exchange.selectedWatchlistType()
            .observeOn(MainThreadSchedulers.mainScheduler)
            .map(::toTabPosition)
            .subscribe(binding.pager::setCurrentItem)
            .track(viewLifecycleOwner.lifecycle)

        // Position 0 is public and 1 is private; this must match toTabPosition, or the selected
        // type would show under the wrong tab label.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            when (position) {
                TAB_PUBLIC_POSITION -> tab.n(getString(R.string.watchlist_type_public))
                TAB_PRIVATE_POSITION -> tab.n(getString(R.string.watchlist_type_private))
            }
        }
        tabLayoutMediator?.attach()
        // Choosing a tab sends the matching open call to the selector, which then feeds
        // selectedWatchlistType back into setCurrentItem, so the pager and selector stay in step.
        binding.tabLayout.d(object : TabLayout.d {
            override fun a(tab: TabLayout.Tab?) = Unit
            override fun b(tab: TabLayout.Tab?) = Unit
            override fun c(tab: TabLayout.Tab) {
                when (tab.g()) {
                    TAB_PUBLIC_POSITION -> exchange.openPublicWatchlist()
                    TAB_PRIVATE_POSITION -> exchange.openPrivateWatchlist()
                }
            }
        })
        ManagerHolder.registry
            .onScreenShowed(Screens.WatchlistSelectorScreen)
    }

    /**
     * The mediator holds both the tab layout and the pager from this view; detaching and clearing
     * it here stops it outliving the destroyed view, and a new one is made on the next
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
    }

    /**
     * Every WatchlistType maps to a tab, so this when needs no else branch; adding a type forces a
     * new mapping here.
     */
    private fun toTabPosition(watchlistType: WatchlistType): Int =
        when (watchlistType) {
            WatchlistType.PRIVATE -> TAB_PRIVATE_POSITION
            WatchlistType.PUBLIC -> TAB_PUBLIC_POSITION
        }

    private fun onCloseClick(v: View) {
        closeScreenCallback()
    }

    private companion object {
        const val TAB_PUBLIC_POSITION = 0
        const val TAB_PRIVATE_POSITION = 1
    }
}
