/*
 * Shows a list of financing rows in a RecyclerView, where each row carries a Toggle that chooses
 * both its view type and its layout. Lists come in through submitItems and are diffed by an
 * AsyncListDiffer, and its current list is the one source for the item count, the view types and
 * the binding. Rows in the Off orientation are sized when they are created so that together they
 * fill the parent's measured width.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseItemViewHolder
import app.core.DisplayUtils
import app.core.FinancingRow
import app.core.GuidelineTextBinding
import app.core.GuidelineTextViewHolder
import app.core.Toggle
import app.core.TradeSummaryBinding
import app.core.TradeSummaryViewHolder

internal class FinancingItemAdapter :
    RecyclerView.Adapter<BaseItemViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseItemViewHolder {
        // Toggle.On rows get the GuidelineText layout at its inflated size, and every other value
        // gets a TradeSummary layout whose width is shared out by resizeItem.
        return if (viewType == Toggle.On.state) {
            parent.createSummaryViewHolder()
        } else {
            parent.createItemViewHolder()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each item's Toggle state doubles as its view type, so rows of different orientation
        // never share recycled holders.
        return differ.currentList[position].orientation.state
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(
        holder: BaseItemViewHolder,
        position: Int,
    ) {
        holder.bindItem(position)
    }

    /**
     * Created lazily because AsyncListDiffer needs the adapter itself as its update target.
     */
    private val differ: AsyncListDiffer<Item> by lazy {
        createDiffer()
    }

    private fun createDiffer(): AsyncListDiffer<Item> {
        return AsyncListDiffer(this, ItemDiffCallback())
    }

    private fun ViewGroup.createItemViewHolder(): TradeSummaryViewHolder {
        val binding = TradeSummaryBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )

        resizeItem(binding)
        return TradeSummaryViewHolder(binding)
    }

    // Shares the parent's width evenly between the items, leaving 8dp between neighbours.
    private fun ViewGroup.resizeItem(binding: TradeSummaryBinding) {
        // The count is read when the holder is created, so it reflects the last list submitted,
        // not the size the list may have later.
        val itemCount = differ.currentList.size

        val totalSpacing = (itemCount - 1) * DisplayUtils.dpToPx(8f, resources)
        val availableWidth = measuredWidth - totalSpacing

        binding.root.layoutParams = binding.root.layoutParams.apply {
            // Example: with a measured width of 1000px, three items and 8dp at 16px, the spacing
            // is 32px, which leaves 968px, so each item is 322px wide after integer division.
            width = availableWidth / itemCount
        }
    }

    private fun ViewGroup.createSummaryViewHolder(): GuidelineTextViewHolder {
        val binding = GuidelineTextBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )

        return GuidelineTextViewHolder(binding)
    }

    private fun BaseItemViewHolder.bindItem(index: Int) {
        val item = differ.currentList[index]

        bind(item.data)
    }

    fun submitItems(items: List<Item>) {
        differ.submitList(items)
    }

    data class Item(
        val data: FinancingRow,
        val orientation: Toggle,
    )

    class ItemDiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(
            oldItem: Item,
            newItem: Item,
        ): Boolean {
            // Rows count as the same item when their keys match, so a changed value updates that
            // row in place instead of removing it and inserting another.
            return oldItem.data.key() == newItem.data.key()
        }

        override fun areContentsTheSame(
            oldItem: Item,
            newItem: Item,
        ): Boolean {
            // Data-class equality compares both the row and its orientation, so a change of
            // orientation alone also rebinds the row.
            return oldItem == newItem
        }
    }
}
