/*
 * Keeps the edit-watchlist rows in a local list and binds them to EditWatchlistViewHolder views,
 * which report check changes through onItemChecked. New lists arrive through updateData, which
 * diffs them against the current rows before replacing them. Drag-and-drop reorders the local list
 * in moveItem and passes the same positions on to onMoveItem. The attached RecyclerView is tracked
 * between attach and detach so updates can wait while it is laying out. Drag start and finish
 * rebind every row so each row's background follows its holder's dragState.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.instrument.edit.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.AppColors
import q.DragDropAdapter
import q.DragRange
import q.EditWatchlistDiffCallback
import q.EditWatchlistItem
import q.EditWatchlistItemBinding
import q.EditWatchlistViewHolder

internal class EditWatchlistAdapter(
    private val onMoveItem: (Int, Int) -> Unit,
    private val onItemChecked: (Int, Boolean) -> Unit
) :
    RecyclerView.Adapter<EditWatchlistViewHolder>(),
    DragDropAdapter {

    /**
     * Owned by the adapter: moveItem reorders it in place and updateData replaces it wholesale.
     */
    private val items = mutableListOf<EditWatchlistItem>()
    private var recyclerView: RecyclerView? = null

    init {
        // Item ids come from getItemId, so a row keeps its id across updates as long as its symbol
        // is unchanged.
        setHasStableIds(true)
    }

    fun updateData(data: List<EditWatchlistItem>) {
        val attached = recyclerView
        // The item set must not change during a layout pass, so the call is posted and checks
        // again on a later main-loop turn.
        if (attached?.isComputingLayout == true) {
            attached.post { updateData(data) }
            return
        }
        // The diff has to be computed against the old items before they are cleared below.
        val callback = EditWatchlistDiffCallback(items, data)
        val result = DiffUtil.calculateDiff(callback)

        items.clear()
        items.addAll(data)

        // When the adapter is not attached, recyclerView is null and this check is false. In that
        // case the new list is stored without dispatching any change events. Updates that arrive
        // during a layout pass are applied once the pass is over.
        if (recyclerView?.isComputingLayout == false) {
            result.dispatchUpdatesTo(this)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun moveItem(oldPosition: Int, newPosition: Int) {
        // Example: with rows [A,B,C], moveItem(0,2) removes A to give [B,C], then inserts it at 2
        // to give [B,C,A]. No notify call is made here.
        val itemToMove = items.removeAt(oldPosition)
        items.add(newPosition, itemToMove)
        onMoveItem(oldPosition, newPosition)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Symbols whose strings have equal hash codes get equal ids.
     */
    override fun getItemId(position: Int): Long = items[position].symbol.hashCode().toLong()

    override fun createDragState(viewHolder: EditWatchlistViewHolder, adapterPos: Int): DragRange? {
        return null
    }

    fun isPointInView(view: View, x: Int, y: Int): Boolean {
        // Adding 0.5 before truncating rounds the translation. A translationX of 2.6 becomes 3.1
        // and then 3, so a view with left 10 is tested from 13. A translationX of -2.6 becomes
        // -2.1 and then -2. Both edges of the range count as inside.
        val offsetX = 0.5f + view.translationX
        val offsetY = 0.5f + view.translationY
        val left = view.left + offsetX.toInt()
        val right = view.right + offsetX.toInt()
        val top = view.top + offsetY.toInt()
        val bottom = view.bottom + offsetY.toInt()
        return x in left..right && y in top..bottom
    }

    override fun canDropOver(viewHolder: EditWatchlistViewHolder, curPos: Int, x: Int, y: Int): Boolean {
        val container = viewHolder.binding.container
        return isPointInView(container, x, y)
    }

    override fun canMove(fromPosition: Int, toPosition: Int): Boolean {
        return true
    }

    override fun onBindViewHolder(holder: EditWatchlistViewHolder, position: Int) {
        holder.bind(position, items[position])
        holder.dragState.apply {
            // A background is set only during an active drag; other holders keep whatever
            // background they already had.
            if (isActive) {
                holder.itemView.setBackgroundResource(
                    when {
                        isOver -> AppColors.dragActiveBackground
                        else -> AppColors.dragBackground
                    }
                )
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditWatchlistViewHolder {
        val binding = EditWatchlistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EditWatchlistViewHolder(binding, onItemChecked)
    }

    override fun onDragStarted(position: Int) {
        // Rebinds all rows so that onBindViewHolder reads each holder's dragState again.
        notifyDataSetChanged()
    }

    override fun onDragFinished(fromPosition: Int, toPosition: Int, isSuccess: Boolean) {
        notifyDataSetChanged()
    }
}
