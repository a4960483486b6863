/*
 * Turns each symbol details result into an ex-dividend state, and posts dividends requests for one
 * fixed instrument symbol on the shared app event bus.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.dividends

import core.AppEventBus
import core.DataStream
import core.DividendsRequest
import core.ExpandCollapseExchange
import core.ExpandCollapseExchangeImpl
import core.SymbolDetailsResult

class ExDividendsExchangeImpl(
    symbolDetailsResultDataObservable: DataStream<SymbolDetailsResult>,
    private val instrumentSymbol: String
) : ExDividendsExchange {
    override val expandCollapseExchange: ExpandCollapseExchange by lazy { ExpandCollapseExchangeImpl() }

    /**
     * Emits one State per details result, carrying only that result's exDividends part.
     */
    override val state: DataStream<ExDividendsExchange.State> = symbolDetailsResultDataObservable
        .map { it.details.exDividends }
        .map { ExDividendsExchange.State(it) }

    override fun requestDividends() {
        AppEventBus.getInstance().post(DividendsRequest(instrumentSymbol))
    }
}
