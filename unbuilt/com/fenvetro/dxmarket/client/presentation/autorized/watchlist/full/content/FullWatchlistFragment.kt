/*
 * Full-screen watchlist Fragment that turns FullWatchlistExchange streams into views and sends
 * user actions back to the exchange. onViewCreated builds the toolbar and sets the click listeners
 * once per view. onStart subscribes to the expand/collapse state, the toolbar state and the item
 * states, and each subscription is disposed on stop, so they are renewed on every start. Each user
 * action calls the exchange and then posts an analytics or screen event on EventBus. Most of these
 * events use the title text as the watchlist name, and that text comes from the latest item state.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.full.content

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Main.InstrumentAdd
import com.fenvetro.aurora.mobile.android.analytics.Events.Watchlist.Main.ModeChange
import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnStop
import q.EventBus
import q.FragmentWatchlistBindingWrapper
import q.FullWatchlistExchange
import q.FullWatchlistToolbar
import q.InstrumentOpenEvent
import app.core.LayoutIds
import q.ListModeEvent
import q.MainScheduler
import q.ScreenStartEvent
import q.SearchClickEvent
import app.core.StringRes
import q.WatchlistAdapter
import q.attach

class FullWatchlistFragment(
    private val exchange: FullWatchlistExchange
) : Fragment(LayoutIds.fragment_watchlist)
{
    /**
     * Assigned in onViewCreated and read in onStart, which depends on the Fragment lifecycle
     * running view creation before start.
     */
    private lateinit var toolbar: FullWatchlistToolbar

    /**
     * The adapter is created with the Fragment and sends item taps straight to the exchange's
     * onItemSelected.
     */
    private val adapter = WatchlistAdapter(exchange::onItemSelected)

    private val binding by viewBinding(FragmentWatchlistBindingWrapper::bind)

    override fun onStart() {
        super.onStart()
        EventBus.get().post(ScreenStartEvent)

        // observeOn moves delivery to the main scheduler, so the adapter is only expanded or
        // collapsed on that thread.
        exchange.expandCollapseState
            .observeOn(MainScheduler.get())
            .subscribe(adapter::expandCollapse)
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        exchange.toolbarExchange.state
            .observeOn(MainScheduler.get())
            .subscribe {
                toolbar.setState(it)
            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        exchange.watchlistItems
            .subscribe { viewState ->
                when (viewState) {
                    is WatchlistViewState.Empty -> {
                        // An empty state hides the list and shows the hint container. The title
                        // shows the state's hint, and addEnabled decides whether the add button,
                        // the floating button and the toolbar add mode are shown.
                        with(binding) {
                            addInstrumentHintContainer.isVisible = true
                            watchlistView.isGone = true
                            fabAddInstrument.isVisible = viewState.addEnabled
                            toolbar.setAddMode(viewState.addEnabled)
                            watchlistTitle.text = viewState.hint
                        }
                        // If addEnabled is true the hint asks the user to add an instrument;
                        // otherwise the plain empty message is shown.
                        binding.addInstrumentHint.text = if (viewState.addEnabled) {
                            getString(StringRes.watchlist_empty_add_hint)
                        } else {
                            getString(StringRes.watchlist_empty_hint)
                        }
                        binding.addInstrumentButton.isVisible = viewState.addEnabled
                    }
                    is WatchlistViewState.Content -> {
                        // Content does the reverse of Empty: it shows the list, hides the hint and
                        // uses the watchlist name as the title.
                        with(binding) {
                            addInstrumentHintContainer.isGone = true
                            watchlistView.isVisible = true
                            fabAddInstrument.isVisible = viewState.addEnabled
                            toolbar.setAddMode(viewState.addEnabled)
                            watchlistTitle.text = viewState.data.watchlist.name
                        }
                        adapter.setItems(viewState.data.items)

                        // The toolbar add listener captures this emission's watchlist. Each
                        // Content emission with addEnabled sets the listener again, so a click
                        // uses the latest watchlist.
                        if (viewState.addEnabled) {
                            toolbar.addButton().setOnClickListener {
                                exchange.toolbarExchange.selectWatchlist(viewState.data.watchlist)
                                EventBus.get().post(
                                    InstrumentOpenEvent(
                                        title = viewState.data.watchlist.name
                                    )
                                )
                            }
                        }
                    }
                }
            }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        attach(toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title container gets its transition name from a string resource.
        binding.watchlistTitleContainer.transitionName = getString(StringRes.watchlist_transition_name)
        toolbar = FullWatchlistToolbar(context = requireContext())

        with(toolbar) {
            firstButton().setOnClickListener {
                exchange.toolbarExchange.firstToolbarButton().invoke()
                EventBus.get().post(ListModeEvent)
            }

            // The card and list buttons switch the mode through the exchange, then report the
            // change. The watchlist name comes from whatever the title shows at click time.
            cardModeButton().setOnClickListener {
                exchange.toolbarExchange.cardMode()
                EventBus.get().post(
                    ModeChange(
                        watchlistName = binding.watchlistTitle.text.toString(),
                        mode = ModeChange.Mode.CARD
                    )
                )
            }

            listModeButton().setOnClickListener {
                exchange.toolbarExchange.listMode()
                EventBus.get().post(
                    ModeChange(
                        watchlistName = binding.watchlistTitle.text.toString(),
                        mode = ModeChange.Mode.LIST
                    )
                )
            }
        }

        with(binding) {
            // The floating button and the empty-state button open the same screen. The event
            // source, FLOATING or EMPTY, tells them apart.
            fabAddInstrument.setOnClickListener {
                exchange.openAddInstrument()
                EventBus.get().post(
                    InstrumentAdd(
                        watchlistName = watchlistTitle.text.toString(),
                        source = InstrumentAdd.Source.FLOATING
                    )
                )
            }

            // Tapping the title opens all watchlists and posts the current title as the search
            // event's text.
            watchlistTitleContainer.setOnClickListener {
                exchange.openAllWatchlists()
                EventBus.get().post(SearchClickEvent(watchlistTitle.text.toString()))
            }

            // The layout manager and adapter are attached once per created view. Items arrive
            // later through adapter.setItems in onStart.
            watchlistView.layoutManager = LinearLayoutManager(requireContext())
            watchlistView.adapter = adapter
            binding.addInstrumentButton.setOnClickListener {
                exchange.openAddInstrument()
                EventBus.get().post(
                    InstrumentAdd(
                        watchlistName = binding.watchlistTitle.text.toString(),
                        source = InstrumentAdd.Source.EMPTY
                    )
                )
            }
        }
    }
}
