/*
 * Shows trading-hours rows in a RecyclerView, choosing an expanded or compact row layout from each
 * item's orientation toggle. Lists passed to submitItems go to an async differ, which diffs them
 * against the current list with ItemDiffCallback and then updates this adapter; count, view type
 * and binding all read the differ's current list.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.core.CompactHoursBinding
import app.core.CompactHoursViewHolder
import app.core.ExpandedHoursBinding
import app.core.ExpandedHoursViewHolder
import app.core.HoursItem
import app.core.HoursViewHolder
import app.core.Toggle

class TradingHoursAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ by lazy { AsyncListDiffer(this, ItemDiffCallback()) }

    /**
     * Orientation is kept per item so the view type follows it, and because whole items are
     * compared, a changed toggle also counts as changed content.
     */
    data class Item(val data: HoursItem, val orientation: Toggle)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].orientation.state
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder from onCreateViewHolder is an HoursViewHolder, so this cast holds for
        // holders this adapter created.
        holder as HoursViewHolder
        bind(holder, position)
    }

    private fun bind(holder: HoursViewHolder, position: Int) {
        holder.bind(differ.currentList[position].data)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HoursViewHolder {
        // Any view type other than Toggle.On's state gets the compact layout.
        if (viewType == Toggle.On.state) {
            val binding = ExpandedHoursBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ExpandedHoursViewHolder(binding)
        }
        val binding = CompactHoursBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CompactHoursViewHolder(binding)
    }

    fun submitItems(items: List<Item>) {
        differ.submitList(items)
    }
}
