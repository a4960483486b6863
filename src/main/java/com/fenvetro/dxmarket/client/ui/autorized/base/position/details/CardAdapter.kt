/*
 * Renders each card's title and value into a list item; diffing treats cards with equal values as
 * the same item and redraws one only when its title changes.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import app.core.CardItemBinding
import app.core.BindingAdapter

internal class CardAdapter : BindingAdapter<CardContentState, CardItemBinding>(
    CardItemBinding::inflate
) {

    override fun areItemsTheSame(
        oldItem: CardContentState, newItem: CardContentState
    ): Boolean = oldItem.value == newItem.value

    override fun areContentsTheSame(
        oldItem: CardContentState, newItem: CardContentState
    ): Boolean = oldItem.title == newItem.title

    override fun bind(item: CardContentState, binding: CardItemBinding) {
        binding.titleView.text = item.title
        // A text value fills the view's text and a pips value fills its pipsText, so each item
        // shows its value in one of two forms.
        when (item.value) {
            is DetailsValue.TextValue -> binding.valueView.text = item.value.text
            is DetailsValue.PipsValue -> binding.valueView.pipsText = item.value.pipsText
        }
    }
}
