/*
 * Hosts a watchlist-editing screen whose rows can be checked or reordered by a long-press drag,
 * with each move and check sent to the presenter given to the constructor. The presenter's item
 * stream fills the adapter and decides whether the list or the add-symbols hint is shown. Edits
 * are applied to the presenter on every stop. View-scoped resources are released on view
 * destruction, before the presenter is told. One disposable group is cleared on stop and the other
 * on view destruction.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.base

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.fenvetro.dxmarket.client.common.extensions.rx.autoDispose
import com.fenvetro.dxmarket.client.presentation.common.misc.recycler.decoration.DividerDecoration
import com.fenvetro.dxmarket.library.databinding.FragmentEditWatchlistBinding
import app.core.AppColors
import q.DisposableGroup
import q.DragDropManager
import q.DragItemAnimator
import app.core.LayoutIds
import q.WrappedAdapters

abstract class AbstractEditWatchlistFragment(
    private val exchange: EditWatchlistPresenter
) : Fragment(LayoutIds.fragment_edit_watchlist) {

    var adapter: RecyclerView.Adapter<*>? = null
    var touchHelper: DragDropManager? = null

    fun getViewDisposables(): DisposableGroup = viewDisposables
    fun getStopDisposables(): DisposableGroup = stopDisposables

    private val viewDisposables: DisposableGroup = DisposableGroup()
    private val stopDisposables: DisposableGroup = DisposableGroup()

    private val binding: FragmentEditWatchlistBinding by viewBinding(FragmentEditWatchlistBinding::bind)

    /**
     * Releases the drag manager and the adapter wrapped by it, then nulls both so the next
     * onViewCreated builds fresh ones. A repeated call does nothing because both fields are
     * null-checked.
     */
    fun releaseRecyclerView() {
        touchHelper?.release()
        adapter?.also {
            WrappedAdapters.releaseAll(it)
        }
        adapter = null
        touchHelper = null
    }

    override fun onDestroyView() {
        // The list is released first, then the presenter is notified, then view subscriptions are
        // cleared, and super runs last.
        releaseRecyclerView()
        exchange.onViewDestroyed()
        getViewDisposables().clear()
        super.onDestroyView()
    }

    override fun onPause() {
        // Cancels any drag in progress, so a pause cannot leave a row mid-move.
        touchHelper?.cancelDrag()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Pending edits reach the presenter each time the fragment stops, not only when it is
        // closed.
        exchange.applyChanges()
        getStopDisposables().clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Items are reordered by dragging after a long press; swipe is off
        touchHelper = DragDropManager().apply {
            attachRecyclerView(binding.editWatchlistList)
            setInitiateOnLongPress(true)
            setInitiateOnMove(false)
            setLongPressTimeout(200)
        }
        val editAdapter = EditWatchlistAdapter(
            { from, to -> exchange.moveItem(from, to) },
            { position, checked -> exchange.onItemChecked(position, checked) }
        )
        // The list gets the wrapper returned by the drag manager, while new items still go to
        // editAdapter directly.
        adapter = touchHelper?.createWrappedAdapter(editAdapter)

        binding.editWatchlistList.apply {
            addItemDecoration(
                DividerDecoration.Builder(requireContext())
                    .color(ContextCompat.getColor(requireContext(), AppColors.divider))
                    .inset()
                    .build()
            )
            layoutManager = LinearLayoutManager(requireContext())
            // The fragment qualifier reads the fragment's wrapped adapter field rather than the
            // RecyclerView's own adapter property inside apply.
            adapter = this@AbstractEditWatchlistFragment.adapter
            itemAnimator = DragItemAnimator()
        }

        exchange.getItems()
            .subscribe {
                // An empty item list hides the list and shows the add-symbols hint, and any item
                // reverses that.
                binding.editWatchlistList.isVisible = it.isNotEmpty()
                binding.addSymbolsHintContainer.isVisible = it.isEmpty()
                editAdapter.updateItems(it)
            }
            .autoDispose(viewLifecycleOwner.lifecycle)

        binding.addSymbolsButton.setOnClickListener {
            exchange.onAddClick()
        }

        // Runs last, after the item subscription and the click listener are in place.
        exchange.onViewCreated()
    }
}
