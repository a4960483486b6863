/*
 * Shows the list held in items, which setItems replaces whole. The old and new lists are diffed
 * and the row changes are dispatched to this adapter. Rows are inflated unattached, and each one
 * is filled by calling the item's bindItem on its binding.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list of items, each shown in its own inflated binding and bound by bindItem; a new list is
 * diffed against the shown one, rows matched by isSameContent.
 */
abstract class BindingListAdapter<T, B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> B
) : RecyclerView.Adapter<BindingListAdapter.Holder<B>>() {
    private var items: List<T> = emptyList()

    /**
     * The diff is computed synchronously on the calling thread, so a long list costs time on that
     * thread.
     */
    fun setItems(list: List<T>) {
        val old = items
        // Swapped before dispatching so rebinds triggered by the dispatched changes read the new
        // list.
        items = list
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            // For example, with the default equality, old [a, b] and new [a, c] give one removal
            // of b and one insertion of c.
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = isSameContent(old[oldPosition], list[newPosition])
            // Pairs matched by isSameContent but not equal are rebound in place rather than
            // removed and reinserted.
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == list[newPosition]
        }).dispatchUpdatesTo(this)
    }

    open fun isSameContent(oldItem: T, newItem: T): Boolean = oldItem == newItem

    abstract fun T.bindItem(binding: B)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder<B>, position: Int) {
        items[position].bindItem(holder.binding)
    }

    class Holder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
