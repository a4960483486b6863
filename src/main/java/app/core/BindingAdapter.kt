/*
 * Turns a submitted list into rows whose views come from binder, filling each row through the
 * subclass's bind. DiffUtil compares old and new lists through a private ItemCallback that
 * forwards to the subclass's areItemsTheSame and areContentsTheSame. The callback has to exist
 * before the ListAdapter superclass is built, so it is created first and pointed back at the
 * adapter in init.
 */
package app.core

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are view bindings made by [binder]; subclasses say which items are the
 * same and fill a row's binding from its item.
 */
abstract class BindingAdapter<T : Any, B : ViewBinding> private constructor(
    private val binder: (LayoutInflater, ViewGroup, Boolean) -> B,
    itemCallback: ItemCallback<T>
) : ListAdapter<T, BindingAdapter.BindingHolder<B>>(itemCallback) {

    /**
     * The callback is made here, before this adapter exists, and gets its adapter reference only
     * in init.
     */
    constructor(binder: (LayoutInflater, ViewGroup, Boolean) -> B) : this(binder, ItemCallback<T>())

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    /**
     * Defaults to equals, so a data class item is redrawn only when a property changes.
     */
    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    abstract fun bind(item: T, binding: B)

    init {
        // Runs during construction, so adapter is set before any list can be submitted and diffed.
        itemCallback.adapter = this
    }

    /**
     * Inflated unattached because RecyclerView adds row views to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<B> =
        BindingHolder(binder(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        bind(getItem(position), holder.binding)
    }

    class BindingHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    private class ItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        var adapter: BindingAdapter<T, *>? = null

        /**
         * The !! relies on init having linked the adapter.
         */
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = adapter!!.areItemsTheSame(oldItem, newItem)

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = adapter!!.areContentsTheSame(oldItem, newItem)
    }
}
