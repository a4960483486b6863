/*
 * Publishes the provider's order types as a flow of options and maps a clicked option back to its
 * order type. Each emission refills the stored list, then builds one option per item, titled by
 * its title and selected when it equals the provider's selectedItem().
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.base

import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.ConfirmationOptions
import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.MigrationKey
import shared.Flow
import shared.OrderTypeDataProvider
import shared.OrderTypeItem
import shared.OrderTypeSelectorExchange

class OrderTypeSelectorExchangeImpl(
    private val dataProvider: OrderTypeDataProvider,
    private val onItemSelected: (OrderTypeItem) -> Unit
) : OrderTypeSelectorExchange {

    // Latest order types, kept so a clicked option can be mapped back to its value
    private val options = ArrayList<OrderTypeItem>()

    override val items: Flow<List<ConfirmationOptions.Option>> = dataProvider.getData()
        .map {
            options.clear()
            options.addAll(it)
            options
        }
        .map { spinnerItems ->
            spinnerItems.asSequence().map { createItem(it) }.toList()
        }

    override fun onItemClick(item: MigrationKey.MigrationKeyFactory) {
        selectItem(item as ConfirmationOptions.Option)
    }

    private fun createItem(orderType: OrderTypeItem): ConfirmationOptions.Option =
        ConfirmationOptions.Option(orderType.title, orderType == dataProvider.selectedItem())

    /**
     * Lookup compares titles, so two types with the same title resolve to the first; with no
     * match, !! throws.
     */
    fun selectItem(item: ConfirmationOptions.Option) =
        onItemSelected(options.firstOrNull { it.title == item.title }!!)
}
