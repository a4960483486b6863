/*
 * Builds an ItemTouchHelper that lets rows be dragged up or down but never swiped. Each move is
 * handed to the adapter, and the dragged row is dimmed to half opacity until the drag ends.
 * Dragging only works once the caller attaches the returned helper to a RecyclerView.
 */
package app.core

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

fun createReorderHelper(): ItemTouchHelper {
    // The swipe flags of 0 turn swiping off, so onSwiped is never reached.
    return ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Reordering only happens when the adapter implements ItemTouchAdapter.
            val adapter = recyclerView.adapter as? ItemTouchAdapter
            adapter?.onItemMove(
                viewHolder.bindingAdapterPosition,
                target.bindingAdapterPosition
            )
            // Returning false when the adapter is not an ItemTouchAdapter tells the helper that
            // nothing moved, so the rows keep their positions.
            return adapter != null
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // no-op
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder?.itemView?.alpha = 0.5f
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Restores full opacity when the drag finishes, undoing the 0.5 set in
            // onSelectedChanged.
            viewHolder.itemView.alpha = 1.0f
        }
    })
}
