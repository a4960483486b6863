/*
 * Shows a list of title and value cards, treating the title as the item's identity and the value
 * as its content, and renders pips values through setPipsText and text values as plain text.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details

import com.fenvetro.dxmarket.client.presentation.common.misc.recycler.SimpleRecyclerAdapter
import q.CardItem
import q.CardItemBinding

class CardAdapter: SimpleRecyclerAdapter<CardItem, CardItemBinding>(CardAdapterInflater) {

    override fun isSameItem(oldItem: CardItem, newItem: CardItem): Boolean {
        // each title is a unique entity
        return oldItem.title == newItem.title
    }

    /**
     * The titles already match when this is asked, so only a changed value causes a rebind.
     */
    override fun isSameContent(oldItem: CardItem, newItem: CardItem): Boolean {
        return oldItem.value == newItem.value
    }

    override fun bindCardItem(item: CardItem, binding: CardItemBinding) {
        binding.title.text = item.title

        if(item.value is DetailsRow.Pips) {
            binding.value.setPipsText((item.value as DetailsRow.Pips).value)
        } else if(item.value is DetailsRow.Text) {
            binding.value.text = (item.value as DetailsRow.Text).value
        }

    }
}
