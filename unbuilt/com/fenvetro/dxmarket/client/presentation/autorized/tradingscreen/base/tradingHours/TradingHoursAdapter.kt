/*
 * Shows day schedules in a RecyclerView, each row laid out horizontally or vertically as its Item
 * says. submitItems passes a new list to an AsyncListDiffer, which diffs it against the current
 * list and notifies the adapter. The count, view type and bound data are all read from the
 * differ's current list, so they always agree with what the differ has dispatched.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.tradingHours

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import q.DaySchedule
import q.HorizontalTradingHoursViewHolder
import q.ItemTradingHoursHorizontalBinding
import q.ItemTradingHoursVerticalBinding
import q.Orientation
import q.TradingHoursViewHolder
import q.VerticalTradingHoursViewHolder

class TradingHoursAdapter : RecyclerView.Adapter<TradingHoursViewHolder>() {
    data class Item(val data: DaySchedule, val orientation: Orientation)

    private val differ: AsyncListDiffer<Item> by lazy {
        AsyncListDiffer(this, object : DiffUtil.ItemCallback<Item>() {
            // Rows are matched by schedule alone, so an item whose orientation changed counts as
            // the same row with new contents rather than as a removal and an insertion.
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.data == newItem.data
            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem == newItem
        })
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int = differ.currentList[position].orientation.viewType()

    override fun onBindViewHolder(holder: TradingHoursViewHolder, position: Int) = holder.bind(differ.currentList[position].data)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradingHoursViewHolder =
        when (viewType) {
            Orientation.Horizontal.viewType() -> ItemTradingHoursHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false).run { HorizontalTradingHoursViewHolder(this) }
            else -> ItemTradingHoursVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false).run { VerticalTradingHoursViewHolder(this) }
        }

    fun submitItems(items: List<Item>) = differ.submitList(items)
}
