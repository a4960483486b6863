/*
 * Builds the details state for one symbol by combining its statistics stream with the current
 * account, and reports a symbol event when refreshed.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails

import app.core.InstrumentDetailsMapper
import app.core.InstrumentSymbolEvent
import app.core.ManagerHolder
import app.core.StatisticsObservables
import app.core.SymbolDetailsResultData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import io.reactivex.Observable

/**
 * The instrument details of one symbol, from the symbol's statistics (the StatisticsObservables the
 * instrument info widgets share) and the selected account.
 */
class InstrumentDetailsExchangeImpl(
    private val instrumentSymbol: String,
    private val statisticsObservables: StatisticsObservables,
    private val currentAccount: Observable<AccountData>
) : InstrumentDetailsExchange {

    /**
     * Created on the first read of state and reused afterwards, so every subscription shares one
     * statistics stream for this symbol.
     */
    private val statistics by lazy { statisticsObservables.create(instrumentSymbol) }

    /**
     * A new combineLatest is built on each read. It emits nothing until both the statistics and
     * the account have emitted once, and then it re-maps on every change of either.
     */
    override val state: Observable<InstrumentDetailsExchange.State>
        get() = Observable.combineLatest(statistics, currentAccount, ::toExchangeState)

    override fun refresh() {
        ManagerHolder.registry.track(InstrumentSymbolEvent(instrumentSymbol))
    }

    private companion object {
        private fun toExchangeState(
            symbolDetails: SymbolDetailsResultData,
            account: AccountData
        ) = InstrumentDetailsExchange.State(
            data = InstrumentDetailsMapper.map(symbolDetails.instrumentDetails, account.cashType),
            accountCurrency = account.accountCurrency.currencyCode
        )
    }
}
