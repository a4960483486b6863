/*
 * Shows a watchlist's items as a list that can be reordered and checked, and sends every move and
 * check to the WatchlistActions passed in. onViewCreated builds a drag helper, wraps the list
 * adapter in it and subscribes to the item stream, which switches between the list and an
 * add-symbols hint. onPause cancels any drag, and onStop asks the exchange to apply changes and
 * then clears stopDisposables. onDestroyView releases the helper and the adapter, tells the
 * exchange the view is gone and clears viewDisposables. Subclasses add the toolbar and can add
 * their own subscriptions to stopDisposables.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.RecyclerDecoration

import app.core.FragmentEditWatchlistBinding

import app.core.AdapterReleaser
import app.core.ColorRes
import app.core.EditWatchlistAdapter
import app.core.ItemDragHelper
import app.core.WatchlistActions
import app.core.bindTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

abstract class AbstractEditWatchlistFragment(
    private val exchange: WatchlistActions
) : Fragment(R.layout.fragment_edit_watchlist) {
    val binding: FragmentEditWatchlistBinding by viewBinding(FragmentEditWatchlistBinding::bind)
    /**
     * These are set only between onViewCreated and clearViewState, so each new view gets a fresh
     * helper and adapter.
     */
    private var touchHelper: ItemDragHelper? = null
    private var adapter: RecyclerView.Adapter<*>? = null

    val viewDisposables = CompositeDisposable()
    /**
     * Cleared in every onStop, so subscriptions that subclasses add in onStart last only while the
     * fragment is started.
     */
    val stopDisposables = CompositeDisposable()

    /**
     * The helper and adapter are released before the exchange is told the view is destroyed.
     */
    override fun onDestroyView() {
        clearViewState()
        exchange.onViewDestroyed()
        viewDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Stops a drag still in progress before onStop asks the exchange to apply changes.
     */
    override fun onPause() {
        touchHelper?.cancelDrag()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, not only when the screen closes, so edits are applied each time the
        // fragment leaves the screen.
        exchange.applyChanges()
        stopDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A row must be held for 200 ms before it can be dragged, because instant drag is turned
        // off.
        touchHelper = ItemDragHelper()
            .also {
                it.attachTo(binding.editWatchlistList)
                it.setLongPressDragEnabled(true)
                it.setInstantDragEnabled(false)
                it.setLongPressTimeout(200)
            }

        // The callbacks send adapter positions straight to the exchange without checking them.
        val symbolsAdapter = EditWatchlistAdapter(
            { startPosition, endPosition -> exchange.moveItem(startPosition, endPosition) },
            { position, selected -> exchange.setItemChecked(position, selected) }
        )
        // The drag helper wraps the adapter so that rows can be reordered
        adapter = touchHelper?.wrapAdapter(symbolsAdapter)
        binding.editWatchlistList.addItemDecoration(
            RecyclerDecoration
                .Builder(requireContext()).withDefaults()
                .color(ContextCompat.getColor(requireContext(), ColorRes.divider))
                .build()
        )
        binding.editWatchlistList.layoutManager = LinearLayoutManager(requireContext())
        // The RecyclerView gets the wrapped adapter, while items are still submitted to
        // symbolsAdapter.
        binding.editWatchlistList.adapter = adapter
        binding.editWatchlistList.itemAnimator = DefaultItemAnimator()

        // Runs on the main thread because it changes views; an empty list hides the list and shows
        // the hint.
        exchange.items().observeOn(AndroidSchedulers.mainThread()).subscribe { items ->
            // Either the list or the hint to add symbols is shown
            binding.editWatchlistList.isVisible = items.isNotEmpty()
            binding.addSymbolsHintContainer.isVisible = items.isEmpty()
            symbolsAdapter.submitItems(items)
        }.bindTo(viewLifecycleOwner.lifecycle)

        binding.addSymbolsButton.setOnClickListener { exchange.onAddSymbolsClick() }

        // Called last, once the list, the subscription and the button listener are all in place.
        exchange.onViewReady()
    }

    /**
     * A second call does nothing more, because both fields are null after the first.
     */
    fun clearViewState() {
        touchHelper?.release()
        adapter?.let { AdapterReleaser.release(it) }
        adapter = null
        touchHelper = null
    }
}
