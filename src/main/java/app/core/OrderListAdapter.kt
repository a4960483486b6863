/*
 * Shows a mixed list of single and OCO order items in a RecyclerView, with AsyncListDiffer working
 * out updates in the background from lists passed to submitItems. getItemViewType maps each item's
 * subtype to view type 1 or 2. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the item back to that subtype before binding. Taps on a row and on its
 * close button both pass the bound item to the constructor callbacks.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

internal class OrderListAdapter(
    private val singleLayoutId: Int,
    private val ocoLayoutId: Int,
    private val onItemClicked: (OrderListItemState) -> Unit,
    private val onCloseClicked: (OrderListItemState) -> Unit,
    private val descriptionFormat: ViewModelCreator,
    private val titleFormat: TitleFormat
) : RecyclerView.Adapter<OrderViewHolder>() {

    /**
     * Read positions only through differ.currentList, because a submitted list becomes current
     * only after its background diff finishes.
     */
    private val differ = AsyncListDiffer(this, OrderItemDiffCallback())

    fun submitItems(data: List<OrderListItemState>) {
        differ.submitList(data)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        val order = differ.currentList[position]
        return when (order) {
            is OrderListItemState.Single -> 1
            is OrderListItemState.OCO -> 2
        }
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val order = differ.currentList[position]
        when {
            // These casts depend on getItemViewType and onCreateViewHolder agreeing, so a type 1
            // holder always gets a Single item.
            holder is SingleOrderViewHolder -> holder.bind((order as OrderListItemState.Single).content)
            holder is OcoOrderViewHolder -> holder.bind(order as OrderListItemState.OCO)
        }
        // Listeners are set again on every bind, so a recycled view reports the item now at its
        // position and not an earlier one.
        holder.itemView.setOnClickListener { onItemClick(order, it) }
        // The close button is optional in the item layout
        holder.itemView.findViewById<ImageView>(NavigationIds.closeButton)?.setOnClickListener {
            onCloseClick(
                order,
                it
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        return when {
            viewType == 1 -> SingleOrderViewHolder(
                LayoutInflater.from(parent.context).inflate(singleLayoutId, parent, false),
                descriptionFormat, titleFormat
            )

            else -> OcoOrderViewHolder(
                LayoutInflater.from(parent.context).inflate(ocoLayoutId, parent, false),
                descriptionFormat, titleFormat
            )
        }
    }

    private fun onItemClick(order: OrderListItemState, view: View) {
        onItemClicked(order)
    }

    private fun onCloseClick(order: OrderListItemState, view: View) {
        onCloseClicked(order)
    }

    class OrderItemDiffCallback : DiffUtil.ItemCallback<OrderListItemState>() {

        override fun areItemsTheSame(oldItem: OrderListItemState, newItem: OrderListItemState): Boolean {
            // Identity is the id alone, so an item whose fields change keeps its row and is
            // rebound instead of being removed and inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: OrderListItemState, newItem: OrderListItemState): Boolean {
            // Relies on OrderListItemState equality, so any field difference triggers a rebind.
            return oldItem == newItem
        }
    }

    companion object
}
