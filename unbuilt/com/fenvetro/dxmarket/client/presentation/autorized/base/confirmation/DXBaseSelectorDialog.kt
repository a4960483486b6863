/*
 * Subclass whose adapter passes each picked item to the exchange's onItemSelected and then
 * dismisses the dialog.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.confirmation

open class DXBaseSelectorDialog(
    private val exchange: DXSelectorExchange
) : BottomConfirmationSelectorDialog(exchange) {

    override fun createAdapter(): ConfirmationAdapter = SelectorAdapter { exchange.onItemSelected(it); dismiss() }
}
