/*
 * Shows a list of search instrument items in a RecyclerView, binding each row through
 * InstrumentViewHolder and passing row clicks and checkbox changes to the two callbacks given at
 * construction. setItems replaces the whole list and redraws every row.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class InstrumentAdapter(
    private val onItemClicked: (SearchInstrumentItemState) -> Unit,
    private val onInstrumentChecked: (SearchInstrumentItemState, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    private val items = mutableListOf<SearchInstrumentItemState>()
    
    override fun getItemCount() = items.size
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InstrumentViewHolder).bindItem(position)
    }
    
    /**
     * The click listener looks up items[position] at click time, not the item bound now, so it
     * reports whatever sits at that index after a later setItems.
     */
    fun InstrumentViewHolder.bindItem(position: Int) {
        val item = items[position]
        bind(item)
        
        binding.root.setOnClickListener {
            onItemClicked(items[position])
        }
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InstrumentViewHolder {
        val binding = ItemQuoteBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        
        return InstrumentViewHolder(binding, onInstrumentChecked)
    }
    
    fun setItems(data: List<SearchInstrumentItemState>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
