/*
 * Shows public and private watchlists as two pager tabs and keeps the visible tab in step with a
 * shared WatchlistSelector in both directions. The selector's active-type stream moves the pager,
 * and tab selection calls the selector back. The selector also supplies each page's initial data.
 * TabLayoutMediator labels the tabs, is attached after the adapter is set and is detached when the
 * view is destroyed. The close icon only invokes the supplied callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import app.core.FragmentAllWatchlistsViewPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.core.WatchlistsPagerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.core.ManagerHolder
import com.fenvetro.aurora.mobile.android.R
import app.core.WatchlistSelectorScreen
import app.core.TitledToolbarConfiguration
import app.core.configure
import app.core.WatchlistSelector
import app.core.bindTo

internal class AllWatchlistsViewPagerFragment(
    private val exchange: WatchlistSelector,
    private val closeScreenCallback: () -> Unit,
) : Fragment(R.layout.fragment_all_watchlists_view_pager) {

    /**
     * The delegate binds to the fragment's view, so it is usable only between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentAllWatchlistsViewPagerBinding::bind)
    /**
     * Nullable so that onDestroyView can drop it and each recreated view builds a new mediator.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.transitionName = getString(R.string.watchlist_transition_name)

        binding.allWatchlistsToolbar.configure(
            TitledToolbarConfiguration(getString(R.string.watchlists_activity_title), icon = R.drawable.ic_close),
            ::onCloseClick
        )

        binding.pager.adapter = WatchlistsPagerAdapter(
            fragment = this,
            privateWatchlistsInitialData = exchange.privateInitialData,
            publicWatchlistsInitialData = exchange.publicInitialData
        )
        // Keeps the pager on the tab of the currently selected watchlist type.
        exchange.observeActiveType()
            .observeOn(AndroidSchedulers.mainThread())
            .map(::toTabPosition)
            .subscribe(binding.pager::setCurrentItem)
            .bindTo(viewLifecycleOwner.lifecycle)

        // Positions other than 0 and 1 would get a tab with no text.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            when (position) {
                TAB_PUBLIC_POSITION -> tab.setText(getString(R.string.watchlist_type_public))
                TAB_PRIVATE_POSITION -> tab.setText(getString(R.string.watchlist_type_private))
            }
        }
        // TabLayoutMediator requires the pager to already have an adapter when attached, so this
        // must stay after the adapter assignment.
        tabLayoutMediator?.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
            // Only a change of tab reaches the selector; reselecting the current tab is ignored.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    TAB_PUBLIC_POSITION -> exchange.selectPublicWatchlists()
                    TAB_PRIVATE_POSITION -> exchange.selectPrivateWatchlists()
                }
            }
        })
        // Runs on every view creation, so a recreated view records the screen again.
        ManagerHolder.registry
            .track(WatchlistSelectorScreen.INSTANCE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching releases the mediator's hold on the tab layout and pager before they are
        // discarded.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
    }

    /**
     * For example, PRIVATE gives 1, so the pager shows the second tab.
     */
    private fun toTabPosition(watchlistType: WatchlistType): Int =
        when (watchlistType) {
            WatchlistType.PRIVATE -> TAB_PRIVATE_POSITION
            WatchlistType.PUBLIC -> TAB_PUBLIC_POSITION
        }

    private fun onCloseClick(v: View) {
        closeScreenCallback()
    }

    /**
     * These positions must agree between the mediator, the tab listener and toTabPosition.
     */
    private companion object {
        const val TAB_PUBLIC_POSITION = 0
        const val TAB_PRIVATE_POSITION = 1
    }
}
