/*
 * Concrete option adapter. It inflates an OptionItemBinding row for every view type, so every item
 * it shows must be a TextOption.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.OptionItemBinding

class OptionListAdapter(onItemSelected: (OptionViewHolder.OptionItem) -> Unit) :
    OptionAdapter(onItemSelected) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingOptionViewHolder{
        val binding = OptionItemBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return BindingOptionViewHolder(binding)
    }
}
