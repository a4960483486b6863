/*
 * Builds OrderParams from cash order editor parameters, passing the base currency name first and
 * the quote currency name second.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderEditorParametersTO

fun CashOrderEditorParametersTO.toCurrencyPair(): OrderParams {
    val baseCurrency = baseCurrencyName
    val quoteCurrency = quoteCurrencyName
    return OrderParams(baseCurrency, quoteCurrency)
}
