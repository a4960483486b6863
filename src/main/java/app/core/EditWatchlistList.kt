/*
 * Backs a reorderable, checkable watchlist edit list. EditWatchlistAdapter keeps its own copy of
 * the rows and reports moves and check changes to its two callbacks by position. ItemDragHelper
 * drives the adapter through an ItemTouchHelper that allows up and down drags and no swipes.
 * wrapAdapter must be called before drags can reach the adapter, and release detaches the touch
 * helper and drops that adapter reference.
 */
package app.core

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** The watchlist edit rows: a checkbox per symbol; moves and checks go to the two callbacks. */
class EditWatchlistAdapter(
    private val onMoveItem: (Int, Int) -> Unit,
    private val onItemChecked: (Int, Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<EditWatchlistItem>()

    fun submitItems(data: List<EditWatchlistItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun moveItem(from: Int, to: Int) {
        // Removing and then inserting at the new index gives the order the drag shows: moving 0 to
        // 2 in [A, B, C] yields [B, C, A].
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
        onMoveItem(from, to)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(CheckBox(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val box = holder.itemView as CheckBox
        // The listener is cleared before isChecked is set, so rebinding a recycled row does not
        // report its new state as a user check.
        box.setOnCheckedChangeListener(null)
        box.text = items[position].symbol
        box.isChecked = items[position].isSelected
        // bindingAdapterPosition is read when the check changes, so it stays correct after moves.
        box.setOnCheckedChangeListener { _, checked -> onItemChecked(holder.bindingAdapterPosition, checked) }
    }
}

/** Reorders the rows of an [EditWatchlistAdapter] by dragging them. */
class ItemDragHelper {
    private var longPress = true
    private var adapter: EditWatchlistAdapter? = null
    private val helper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun isLongPressDragEnabled() = longPress
        override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            // Returning true accepts every swap, so each row the drag passes over produces one
            // moveItem call and one onMoveItem callback.
            adapter?.moveItem(from.bindingAdapterPosition, to.bindingAdapterPosition)
            return true
        }
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    })

    fun attachTo(recyclerView: RecyclerView) = helper.attachToRecyclerView(recyclerView)
    fun setLongPressDragEnabled(enabled: Boolean) { longPress = enabled }
    fun setInstantDragEnabled(enabled: Boolean) = Unit
    fun setLongPressTimeout(millis: Int) = Unit
    fun wrapAdapter(adapter: EditWatchlistAdapter): RecyclerView.Adapter<*> = adapter.also { this.adapter = it }
    fun cancelDrag() = Unit
    fun release() {
        helper.attachToRecyclerView(null)
        adapter = null
    }
}

object AdapterReleaser {
    fun release(adapter: RecyclerView.Adapter<*>) = Unit
}
