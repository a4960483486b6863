/*
 * Creates buy/sell stores for one symbol by wrapping a store built by the injected StoreFactory.
 * That store gets an executor wired with the quote, instrument and account sources, analytics and
 * the logger, plus BuySellReducer to fold the executor's messages into State. The wrapper forwards
 * each contract call (subscribe, accept, state, init, dispose) unchanged to that store. Because
 * autoInit is false, the store is started only through the forwarded init call.
 */
package com.fenvetro.aurora.mobile.common.feature.buysell

import app.core.Analytics
import app.core.Disposable
import app.core.GetCurrentAccountBinding
import app.core.HighlightPartList
import app.core.InstrumentSource
import app.core.LoggerFactory
import app.core.Observer
import app.core.QuoteSource
import app.core.StoreFactory
import com.fenvetro.aurora.mobile.common.feature.buysell.BuySellContract.Effect
import com.fenvetro.aurora.mobile.common.feature.buysell.BuySellContract.Intent
import com.fenvetro.aurora.mobile.common.feature.buysell.BuySellContract.State
import com.fenvetro.aurora.mobile.log.Logger

class BuySellFactory(
    private val storeFactory: StoreFactory,
    private val getQuoteUseCase: QuoteSource,
    private val getInstrumentUseCase: InstrumentSource,
    private val getCurrentAccountUseCase: GetCurrentAccountBinding,
    private val analytics: Analytics,
    private val logger: Logger = LoggerFactory["BuySellStoreFactory"],
) {
    /**
     * Each call builds a new store, so two calls for the same symbol share no state.
     */
    fun createStore(symbol: String): BuySellContract {
        return BuySellStoreWrapper(this, symbol)
    }

    /**
     * Being nested, the wrapper reads the factory's private dependencies, and the executor lambda
     * captures them together with the symbol.
     */
    private class BuySellStoreWrapper(factory: BuySellFactory, symbol: String) : BuySellContract {
        /**
         * Starting from State.DEFAULT means needsLoad is true until the reducer handles a Loaded
         * message.
         */
        private val store = factory.storeFactory.create<Intent, State, Msg, Effect>(
            tag = "BuySellStore",
            autoInit = false,
            defaultState = State.DEFAULT,
            initialBindingContainer = HighlightPartList(
                HighlightPart.Symbol(symbol),
                HighlightPart.ExchangeFactory,
                HighlightPart.ExchangeState(symbol)
            ),
            executorFactory = {
                BuySellExecutor(
                    quote = factory.getQuoteUseCase,
                    instrumentUseCase = factory.getInstrumentUseCase,
                    currentAccountUseCase = factory.getCurrentAccountUseCase,
                    analytics = factory.analytics,
                    symbol = symbol,
                    logger = factory.logger
                )
            },
            reducer = BuySellReducer()
        )

        override fun subscribe(observer: Observer): Disposable = store.subscribe(observer)

        override fun subscribeWith(observer: Observer): Disposable = store.subscribeWith(observer)

        override fun accept(intent: Intent) {
            store.accept(intent)
        }

        override fun getState(): State = store.state

        override fun dispose() {
            store.dispose()
        }

        override fun init() {
            store.init()
        }
    }
}
