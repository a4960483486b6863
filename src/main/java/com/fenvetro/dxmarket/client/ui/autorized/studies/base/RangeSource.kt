package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationHandler
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder
import io.reactivex.Observable

/**
 * The range picker's options and selection; as a ConfirmationHandler its state is the options and
 * confirming an option selects it.
 */
interface RangeSource : ConfirmationHandler {
    fun items(): Observable<List<OptionViewHolder.OptionItem>>

    fun selectItem(item: OptionViewHolder.OptionItem)

    override fun getState(): Observable<List<OptionViewHolder.OptionItem>> = items()

    override fun confirm(optionItem: OptionViewHolder.OptionItem) = selectItem(optionItem)
}
