/*
 * Provides a base RecyclerView adapter for untyped items whose rows all come from one binding
 * factory. submitItems hands lists to AsyncListDiffer, which diffs them in the background using
 * the subclass checks through DiffCallback and then sends updates to this adapter. The item count
 * and binding both read the differ's current list.
 */
package com.fenvetro.dxmarket.client.presentation.common.misc.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

internal abstract class SimpleRecyclerAdapter(
    private val inflate: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> ViewBinding
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun bindItem(item: Any, binding: ViewBinding)

    abstract fun areItemsSame(oldItem: Any, newItem: Any): Boolean

    /**
     * By default this uses equals, so data classes compare by value.
     */
    open fun areContentsEqual(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    private val differ: AsyncListDiffer<Any> by lazy {
        AsyncListDiffer(this, DiffCallback())
    }

    fun submitItems(items: List<Any>) {
        differ.submitList(items)
    }

    final override fun getItemCount(): Int = differ.currentList.size

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position]
        // The cast holds because onCreateViewHolder only creates BindingViewHolder.
        val viewHolder = holder as BindingViewHolder
        bindItem(item, viewHolder.binding)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Pass false here. RecyclerView attaches the row itself and fails if the view already has
        // a parent.
        val binding = inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    private inner class DiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean = areItemsSame(oldItem, newItem)

        override fun areContentsTheSame(
            oldItem: Any,
            newItem: Any
        ): Boolean = areContentsEqual(oldItem, newItem)
    }

    class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    companion object
}
