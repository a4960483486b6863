/*
 * Option row for text: it applies the base selection styling, then sets the text and its selected
 * flag.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import app.core.OptionItemBinding

class BindingOptionViewHolder(val binding: OptionItemBinding) :
    OptionViewHolder(binding.root) {

    override fun bind(item: OptionItem) {
        // The cast is unchecked, so any OptionItem that is not a TextOption throws
        // ClassCastException.
        bindItem(item as TextOption)
    }

    private fun bindItem(item: TextOption) {
        super.bind(item)
        binding.optionText.text = item.text
        binding.optionText.isSelected = item.selected
    }

    open class TextOption(val text: CharSequence, selected: Boolean) : OptionItem(selected)

}
