package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.ConfirmationHandler
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.OptionViewHolder
import io.reactivex.Observable

/**
 * The chart type picker's options and selection; as a ConfirmationHandler its state is the options
 * and confirming an option selects it.
 */
interface ChartTypeContract : ConfirmationHandler {
    val typeItems: Observable<List<OptionViewHolder.OptionItem>>

    fun select(item: OptionViewHolder.OptionItem)

    override fun getState(): Observable<List<OptionViewHolder.OptionItem>> = typeItems

    override fun confirm(optionItem: OptionViewHolder.OptionItem) = select(optionItem)
}
