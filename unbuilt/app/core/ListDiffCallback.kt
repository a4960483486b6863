/*
 * Lets DiffUtil compare two untyped lists: items match when their DiffableItem ids are equal, and
 * their contents match when the items are equal under equals.
 */
package app.core

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(
    private val oldData: List<*>,
    private val newData: List<*>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldData.size
    override fun getNewListSize() = newData.size
    /**
     * Every element in both lists must be a DiffableItem; any other element makes this cast throw
     * ClassCastException.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        (oldData[oldItemPosition] as DiffableItem).itemId() == (newData[newItemPosition] as DiffableItem).itemId()
    /**
     * This check relies on the items' equals, so types that keep identity equality count as
     * changed whenever the instances differ.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldData[oldItemPosition] == newData[newItemPosition]
}
