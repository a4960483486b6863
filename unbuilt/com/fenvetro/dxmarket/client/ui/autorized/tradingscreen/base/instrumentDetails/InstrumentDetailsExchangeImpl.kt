package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails

import app.core.InstrumentDetailsMapper
import app.core.InstrumentSymbolEvent
import app.core.ManagerHolder
import io.reactivex.Observable
import app.core.PublishSubject
import app.core.StatisticsObservables
import app.core.SymbolDetailsResult
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData

class InstrumentDetailsExchangeImpl(
    private val instrumentSymbol: String,
    private val statisticsObservables: StatisticsObservables,
    private val currentAccount: Observable<AccountData>
) : InstrumentDetailsExchange {

    /**
     * Created lazily and not used by the rest of this class.
     */
    private val publisher by lazy { PublishSubject<Unit>() }
    private val statistics by lazy { statisticsObservables.create(instrumentSymbol) }

    /**
     * A new combined stream is built on every read, but the statistics source is created once and
     * shared; nothing is emitted until both statistics and the account have emitted at least once,
     * and a new value from either re-emits.
     */
    override val state: Observable<InstrumentDetailsExchange.State>
        get() = Observable.combineLatest(statistics, currentAccount, ::toExchangeState)

    /**
     * Only posts a request event; updated details arrive later through the statistics stream.
     */
    override fun refresh() {
        ManagerHolder.registry.track(InstrumentSymbolEvent(instrumentSymbol))
    }

    private companion object {
        private fun toExchangeState(
            symbolDetails: SymbolDetailsResult,
            account: AccountData
        ) = InstrumentDetailsExchange.State(
            data = InstrumentDetailsMapper.map(symbolDetails.instrumentDetails, account.cashType),
            accountCurrency = account.accountCurrency.code
        )
    }
}
