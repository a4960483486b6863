/*
 * Builds what the instrument details widget reads. The state combines the symbol details result
 * with the selected account through InstrumentDetailsMapper, and adds the account currency. It
 * also exposes one shared expand/collapse stream and a way to publish the instrument symbol as an
 * InstrumentSymbolEvent.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.instrumentDetails

import common.ExpandCollapseStream
import common.ExpandCollapseStreamImpl
import common.InstrumentDetailsMapper
import common.InstrumentSymbolEvent
import common.SelectedAccountModel
import common.SymbolDetailsResult
import q.C2
import q.LV

internal class InstrumentDetailsExchangeImpl(
    private val symbolDetailsResultDataObservable: LV<SymbolDetailsResult>,
    private val selectedAccountModel: SelectedAccountModel,
    private val instrumentSymbol: String
) : InstrumentDetailsExchange {

    /**
     * lazy creates a single ExpandCollapseStreamImpl on first access, so every caller of
     * expandCollapseStream gets the same instance.
     */
    private val expandCollapseExchange: ExpandCollapseStream by lazy {
        ExpandCollapseStreamImpl()
    }

    override fun expandCollapseStream(): ExpandCollapseStream = expandCollapseExchange

    override fun postInstrumentSymbol() {
        C2.b().e(InstrumentSymbolEvent(instrumentSymbol))
    }

    /**
     * A custom getter, so a new derived observable is built on each access; the account and its
     * currency are read inside the lambda, not captured at construction.
     */
    override val state: LV<InstrumentDetailsExchange.State>
        get() = symbolDetailsResultDataObservable.P { symbolDetailsResult ->
            InstrumentDetailsExchange.State(
                InstrumentDetailsMapper.map(
                    symbolDetailsResult.getSymbolDetails(),
                    selectedAccountModel.getAccount()
                ),
                selectedAccountModel.getAccountCurrency()
            )
        }
}
