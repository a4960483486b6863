/*
 * Shows one full watchlist. It inflates a view binding, builds a toolbar controller and a list
 * adapter, and renders content states taken from the contract it was built with. Each click is
 * forwarded to that contract or to its toolbar model, and most clicks are also tracked through
 * ManagerHolder.registry. Views are created in onCreateView and onViewCreated, and stream
 * subscriptions start in onStart and are tied to the view lifecycle. Because onDestroyView clears
 * the view fields, every binding!! in the class holds only between those callbacks.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetro.aurora.mobile.android.R
import app.core.WatchlistItemsAdapter
import app.core.WatchlistFullBinding
import app.core.WatchlistToolbarContract
import app.core.WatchlistToolbarController
import app.core.WatchlistViewMode
import app.core.WatchlistsScreenEvent
import app.core.ManagerHolder
import app.core.InstrumentSelectedEvent
import app.core.AccountToolbarClickEvent
import app.core.ToolbarState
import app.core.SearchClickedEvent
import app.core.configure
import app.core.bindTo
import io.reactivex.android.schedulers.AndroidSchedulers
import com.fenvetro.aurora.mobile.android.analytics.Events

/**
 * exchange supplies every stream this screen renders and every action it triggers.
 */
class FullWatchlistFragment(private val exchange: WatchlistToolbarContract) :
    Fragment(R.layout.watchlist_full) {
    /**
     * This is set only from onCreateView until onDestroyView, and each binding!! below relies on
     * that window.
     */
    private var binding: WatchlistFullBinding? = null
    private var adapter: WatchlistItemsAdapter? = null
    private var floatingMenu: WatchlistToolbarController? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = WatchlistFullBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The fields are cleared so the fragment keeps no references to a destroyed view hierarchy.
     * Later callbacks that use ?. become no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        floatingMenu = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back to the screen is tracked again.
        ManagerHolder.registry.track(WatchlistsScreenEvent.INSTANCE)

        // onStart runs after onViewCreated, so adapter and floatingMenu already exist when the
        // first values arrive. Each subscription is tied to the view lifecycle through bindTo.
        exchange.viewModes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateSelection)
            .bindTo(viewLifecycleOwner.lifecycle)

        exchange.toolbarModel().state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applyMenuEvent)
            .bindTo(viewLifecycleOwner.lifecycle)

        // renderContent changes views, and no observeOn is applied here. This stream must
        // therefore already deliver its values on the main thread.
        exchange.contentStates()
            .subscribe(::renderContent)
            .bindTo(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tapped row is passed straight to the contract's onItemSelected.
        adapter = WatchlistItemsAdapter { exchange.onItemSelected(it) }

        binding!!.searchView.transitionName = getString(R.string.watchlist_search_transition)

        val context = requireContext()
        // The controller is kept in floatingMenu so that toolbar states and content renders can
        // reach it later.
        val menu = WatchlistToolbarController(context).also { floatingMenu = it }
        menu.selectedAccount.setOnClickListener(::onFilterClicked)
        menu.collapseButton.setOnClickListener(::onCardModeClicked)
        menu.expandCollapseButton.setOnClickListener(::onListModeClicked)

        binding!!.fabAddInstrument.setOnClickListener(::onFloatingAddClicked)
        binding!!.searchView.setOnClickListener(::onSearchClicked)
        binding!!.watchlistView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.watchlistView.adapter = adapter
        binding!!.addInstrumentButton.setOnClickListener(::onEmptyButtonClicked)

        // floatingMenu was set just above, so this block always runs here.
        floatingMenu?.let { menu ->
            binding!!.watchlistFragmentToolbar.configure(menu)
        }
    }

    /**
     * After onDestroyView, floatingMenu is null and toolbar states are ignored.
     */
    private fun applyMenuEvent(state: ToolbarState) {
        floatingMenu?.bindState(state)
    }

    /**
     * Both branches set visibility from isEditable in the same way. Content shows the list and
     * fills the adapter. Empty shows the hint, whose text depends on isEditable. For example,
     * Empty with isEditable false hides the add buttons and shows the read-only hint.
     */
    private fun renderContent(state: WatchlistContentState) {
        when (state) {
            is WatchlistContentState.Content -> {
                binding!!.addInstrumentHintContainer.visibility = View.GONE
                binding!!.watchlistView.visibility = View.VISIBLE
                binding!!.fabAddInstrument.visibility = if (state.isEditable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                floatingMenu?.setEditWatchlistVisible(state.isEditable)
                binding!!.watchlistTitle.text = state.data.watchlist.name
                adapter?.setItems(state.data.items)
                if (state.isEditable) {
                    // The listener is replaced on each editable render and captures that state, so
                    // a click edits the watchlist that was rendered last. No listener is set here
                    // when isEditable is false.
                    floatingMenu?.editWatchlistButton?.setOnClickListener {
                        onEditableAddClicked(
                            state, it
                        )
                    }
                }
            }

            is WatchlistContentState.Empty -> {
                binding!!.addInstrumentHintContainer.visibility = View.VISIBLE
                binding!!.watchlistView.visibility = View.GONE
                binding!!.fabAddInstrument.visibility = if (state.isEditable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                floatingMenu?.setEditWatchlistVisible(state.isEditable)
                binding!!.watchlistTitle.text = state.name
                binding!!.addInstrumentHint.text =
                    if (state.isEditable) getString(R.string.watchlist_empty_hint_editable) else getString(R.string.watchlist_empty_hint_readonly)
                binding!!.addInstrumentButton.visibility = if (state.isEditable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (state.isEditable) {
                    floatingMenu?.editWatchlistButton?.setOnClickListener {
                        onAddInstrumentClicked(
                            state, it
                        )
                    }
                }
            }
        }
    }


    /**
     * This serves the Empty branch and does the same work as onEditableAddClicked does for
     * Content. It passes the watchlist to the toolbar model's editWatchlist and tracks the
     * watchlist name.
     */
    private fun onAddInstrumentClicked(state: WatchlistContentState.Empty, view: View) {
        exchange.toolbarModel()
            .editWatchlist(state.data.watchlist)
        ManagerHolder.registry.track(InstrumentSelectedEvent(state.data.watchlist.name))
    }

    private fun onEditableAddClicked(state: WatchlistContentState.Content, view: View) {
        exchange.toolbarModel()
            .editWatchlist(state.data.watchlist)
        ManagerHolder.registry.track(InstrumentSelectedEvent(state.data.watchlist.name))
    }

    private fun updateSelection(mode: WatchlistViewMode) {
        adapter?.setViewMode(mode)
    }

    /**
     * The account chip opens the current account's details through the toolbar model's
     * toolbarExchange.
     */
    private fun onFilterClicked(view: View) {
        exchange.toolbarModel().toolbarExchange.onShowCurrentAccountDetails()
        ManagerHolder.registry.track(AccountToolbarClickEvent)
    }

    /**
     * The tracked mode change uses the title currently shown, which is the name from the last
     * rendered state.
     */
    private fun onCardModeClicked(view: View) {
        exchange.toolbarModel().collapse()
        ManagerHolder.registry.track(
            Events.Watchlist.Main.ModeChange(
                binding!!.watchlistTitle.text.toString(), Events.Watchlist.Main.ModeChange.Mode.CARD
            )
        )
    }

    private fun onListModeClicked(view: View) {
        exchange.toolbarModel().expand()
        ManagerHolder.registry.track(
            Events.Watchlist.Main.ModeChange(
                binding!!.watchlistTitle.text.toString(), Events.Watchlist.Main.ModeChange.Mode.LIST
            )
        )
    }

    /**
     * This adds an instrument just as onEmptyButtonClicked does. Only the tracked source differs:
     * FLOATING here, EMPTY there.
     */
    private fun onFloatingAddClicked(view: View) {
        exchange.addInstrument()
        ManagerHolder.registry.track(
            Events.Watchlist.Main.InstrumentAdd(
                binding!!.watchlistTitle.text.toString(),
                Events.Watchlist.Main.InstrumentAdd.Source.FLOATING
            )
        )
    }

    private fun onSearchClicked(view: View) {
        exchange.openSearch()
        ManagerHolder.registry.track(SearchClickedEvent(binding!!.watchlistTitle.text.toString()))
    }

    private fun onEmptyButtonClicked(view: View) {
        exchange.addInstrument()
        ManagerHolder.registry.track(
            Events.Watchlist.Main.InstrumentAdd(
                binding!!.watchlistTitle.text.toString(),
                Events.Watchlist.Main.InstrumentAdd.Source.EMPTY
            )
        )
    }
}
