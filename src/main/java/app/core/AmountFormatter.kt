/*
 * Renders a quantity's display string, adding a space and the currency only when withCurrency is
 * true.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

object AmountFormatter {
    fun formatAmount(quantity: ClientDecimal, currency: String, withCurrency: Boolean): String {
        val plain = quantity.toDisplayString()
        val currencySuffix = if (withCurrency) " $currency" else ""
        return "$plain$currencySuffix"
    }
}
