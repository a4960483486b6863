/*
 * Holds the current option list for a RecyclerView and reports taps to the callback. Subclasses
 * create the view holders.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import androidx.recyclerview.widget.RecyclerView

abstract class OptionAdapter(private val onItemSelected: (OptionViewHolder.OptionItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<OptionViewHolder.OptionItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders from onCreateViewHolder must extend OptionViewHolder, or this cast throws.
        bindOption(holder as OptionViewHolder, position)
    }

    open fun bindOption(holder: OptionViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // The item is read at tap time at the position captured here, so after an update the tap
        // reports whatever the new list holds at that index.
        holder.itemView.setOnClickListener { onItemSelected(items[position]) }
    }

    fun update(newData: List<OptionViewHolder.OptionItem>) {
        items.clear()
        items.addAll(newData)
        // Every update redraws the whole list, with no diffing.
        notifyDataSetChanged()
    }
}
