/*
 * Backs the financing list with an AsyncListDiffer, which diffs each submitted list off the main
 * thread before applying it, so currentList changes only once that diff finishes. Each Item pairs
 * an entry with an orientation, and the orientation picks the row's view type and layout.
 * Horizontal rows also get a fixed width when their holder is created.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.financing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import q.DimensionUtils
import q.FinancingData
import q.HorizontalViewHolder
import q.ItemViewHolder
import q.Orientation
import q.VerticalViewHolder
import q.WidgetFinancingHorizontalItemBinding
import q.WidgetFinancingVerticalItemBinding

class FinancingWidgetAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Rows are matched by data.id, while contents compare the whole Item, so a changed orientation
     * alone counts as changed content.
     */
    private val differ by lazy {
        AsyncListDiffer(
            this,
            object : DiffUtil.ItemCallback<Item>() {
                override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                    return oldItem.data.id == newItem.data.id
                }

                override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                    return oldItem == newItem
                }
            },
        )
    }

    fun submitItems(items: List<Item>) {
        differ.submitList(items)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The view type comes from the item's orientation, so rows switch layouts when the orientation
     * changes.
     */
    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        return item.orientation.viewType
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(differ.currentList[position].data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any view type other than the vertical one gets a horizontal holder.
        return if (viewType == Orientation.Vertical.viewType) {
            createVerticalViewHolder(parent)
        } else {
            createHorizontalViewHolder(parent)
        }
    }

    private fun createVerticalViewHolder(parent: ViewGroup): VerticalViewHolder {
        val xmlBinding = WidgetFinancingVerticalItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return VerticalViewHolder(xmlBinding)
    }

    private fun createHorizontalViewHolder(parent: ViewGroup): HorizontalViewHolder {
        val xmlBinding = WidgetFinancingHorizontalItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        parent.sizeItemView(xmlBinding)
        return HorizontalViewHolder(xmlBinding)
    }

    // Splits the parent's width evenly between the items, minus the spacing between them.
    private fun ViewGroup.sizeItemView(xmlBinding: WidgetFinancingHorizontalItemBinding) {
        // The width comes from the item count and parent width at the moment the holder is
        // created. For example, a 1000px parent with 3 items, where 8dp is 16px, leaves 1000 - 32
        // = 968px, and integer division gives each item 322px.
        val itemsCount = differ.currentList.size
        val spacingInPixels = (itemsCount - 1) * DimensionUtils.dpToPx(SPACING, resources)
        val availableSpaceSize = measuredWidth - spacingInPixels
        val itemWidth = availableSpaceSize / itemsCount
        val resultLayoutParams = xmlBinding.root.layoutParams.apply {
            width = itemWidth
        }
        xmlBinding.root.layoutParams = resultLayoutParams
    }

    data class Item(val data: FinancingData, val orientation: Orientation)

    private companion object {
        /**
         * The same 8dp as the gap FinancingWidget passes to HorizontalItemDecoration.
         */
        const val SPACING = 8f
    }
}
