/*
 * Publishes the provider's expirations as a flow of options and maps a clicked option back to its
 * expiration. Each emission refills the stored list, then builds one option per value, titled by
 * name() and marked selected when it equals the provider's selectedItem().
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.base

import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.ConfirmationOptions
import com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation.MigrationKey
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import shared.ExpirationDataProvider
import shared.ExpirationSelectorExchange
import shared.Flow

class ExpirationSelectorExchangeImpl(
    private val dataProvider: ExpirationDataProvider,
    private val onItemSelected: (OrderExpirationEnum) -> Unit
) : ExpirationSelectorExchange {

    // Latest expirations, kept so a clicked option can be mapped back to its value
    private val expirations = ArrayList<OrderExpirationEnum>()

    override val items: Flow<List<ConfirmationOptions.Option>> = dataProvider.getData()
        .map {
            expirations.clear()
            expirations.addAll(it)
            expirations
        }
        .map { spinnerItems ->
            spinnerItems.asSequence().map { createItem(it) }.toList()
        }

    override fun onItemClick(item: MigrationKey.MigrationKeyFactory) {
        // The cast throws if the clicked key is not an Option.
        selectItem(item as ConfirmationOptions.Option)
    }

    private fun createItem(oee: OrderExpirationEnum): ConfirmationOptions.Option =
        ConfirmationOptions.Option(oee.name(), oee == dataProvider.selectedItem())

    /**
     * Lookup matches the title against name() in the latest emission; with no match, or before any
     * emission, !! throws.
     */
    fun selectItem(item: ConfirmationOptions.Option) =
        onItemSelected(expirations.firstOrNull { it.name() == item.title }!!)
}
