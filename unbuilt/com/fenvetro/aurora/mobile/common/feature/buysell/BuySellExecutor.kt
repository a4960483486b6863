/*
 * Presenter for a buy/sell control that streams quotes, instrument data and the current account in
 * separate coroutines, each started by its own action. Quote and instrument values become internal
 * actions passed to dispatch, while account values are only cached in a replay-one shared flow. A
 * buy or sell intent tracks an analytics event, waits for a cached account and publishes an effect
 * that opens an order form typed by the account's cash type. A NumberFormatException in the quote
 * or instrument stream publishes a cancel effect instead.
 */
package com.fenvetro.aurora.mobile.common.feature.buysell

import app.core.AppDispatchers
import app.core.BasePresenter
import core.GetCurrentAccountBinding
import core.GetInstrumentUseCase
import app.core.QuoteSource
import app.core.RetryDelay
import app.core.RetryListener
import app.core.Analytics
import core.TradingViewBuyClickEvent
import app.core.TradingViewSellClickEvent
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.Account.CashType
import com.fenvetro.aurora.mobile.model.order_form.OrderFormType
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOn
import com.fenvetro.aurora.mobile.core.exceptions.coroutines.retryOnIoError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The constructor symbol is used only for analytics and the order-form effect; the subscribe
 * actions carry their own symbols.
 */
class BuySellExecutor(
    mainContext: CoroutineContext = AppDispatchers.MAIN,
    private val getQuoteUseCase: QuoteSource,
    private val getInstrumentUseCase: GetInstrumentUseCase,
    private val getCurrentAccountUseCase: GetCurrentAccountBinding,
    private val analytics: Analytics,
    private val symbol: String,
    private val logger: Logger
) : BasePresenter<BuySellAction, BuySellInternalAction, BuySellContract.Intent,
        BuySellContract.State, BuySellContract.Effect>(mainContext) {

    //latest account, replayed to buy/sell clicks
    private val accountFlow = MutableSharedFlow<Account>(replay = 1)

    override fun onAction(action: BuySellAction) {
        when (action) {
            is BuySellAction.SubscribeQuotes -> subscribeToQuotes(action.symbol)
            // Clicks depend on this subscription having delivered an account, because
            // handleBuySellClick suspends until accountFlow has a value.
            BuySellAction.SubscribeAccount -> subscribeToAccountUpdates()
            is BuySellAction.SubscribeInstrument -> subscribeToInstrument(action.symbol)
        }
    }

    override fun onIntent(intent: BuySellContract.Intent) {
        when (intent) {
            is BuySellContract.Intent.OnBuyClick -> handleBuySellClick(true)
            is BuySellContract.Intent.OnSellClick -> handleBuySellClick(false)
        }
    }

    private fun handleBuySellClick(buy: Boolean) {
        getScope().launch {
            if (buy) {
                analytics.track(TradingViewBuyClickEvent(symbol = symbol))
            } else {
                analytics.track(TradingViewSellClickEvent(symbol = symbol))
            }
            // With replay = 1, first() returns the newest account at once if one was emitted;
            // otherwise it waits, and no effect is published until an account arrives.
            val account = accountFlow.first()
            emitEvent(
                BuySellContract.Effect.OpenNewOrderForm(
                    symbol, toOrderFormType(account.cashType), buy
                )
            )
        }
    }

    private fun subscribeToAccountUpdates() {
        getScope().launch {
            // Two chained retryOn calls use a constant one-second delay and Long.MAX_VALUE as the
            // retry limit, one matching IOException and the other NoSuchElementException; errors
            // matching neither predicate are not retried.
            getCurrentAccountUseCase().retryOn(maxRetries = Long.MAX_VALUE,
                delay = RetryDelay.FACTORY.constantMillis(millis = 1000),
                listener = RetryListener.FACTORY.create(),
                shouldRetryBlock = { it is IOException })
                .retryOn(maxRetries = Long.MAX_VALUE,
                    delay = RetryDelay.FACTORY.constantMillis(millis = 1_000),
                    listener = RetryListener.FACTORY.create(),
                    shouldRetryBlock = { it is NoSuchElementException },
                ).collect { account ->
                    accountFlow.emit(account)
                }
        }
    }

    private fun subscribeToInstrument(symbol: String) {
        getScope().launch {
            //a number parsing failure ends the subscription and cancels the feature
            try {
                // Only NumberFormatException is caught here, so any other exception ends this
                // coroutine without publishing the cancel effect.
                getInstrumentUseCase.observe(symbol).map {
                    BuySellInternalAction.InstrumentLoaded(it)
                }.collect(::dispatch)
            } catch (e: NumberFormatException) {
                logger.e(
                    message = "NumberFormatException failure stopped the getInstrumentUseCase flow",
                    exception = e
                )
                emitEvent(BuySellFeatureCancel)
            }
        }
    }

    private fun subscribeToQuotes(symbol: String) {
        getScope().launch {
            // retryOnIoError sits before catch, so I/O failures are retried every two seconds, and
            // catch only sees errors that reach it from upstream.
            getQuoteUseCase.observe(symbol)
                .map {
                    BuySellInternalAction.QuoteLoaded(it)
                }.retryOnIoError(Long.MAX_VALUE, RetryDelay.FACTORY.constantMillis(2000))
                .catch { exception ->
                    when (exception) {
                        is NumberFormatException -> {
                            logger.e(
                                message = "NumberFormatException failure stopped the getQuoteUseCase flow",
                                exception = exception
                            )
                            emitEvent(BuySellFeatureCancel)
                        }

                        else -> throw exception
                    }

                }.collect(::dispatch)
        }
    }

    companion object {
        /**
         * Cash maps to Cash, while Margin and Unknown both map to Margin; the when has no else, so
         * adding a CashType constant requires a branch here.
         */
        fun toOrderFormType(cashType: CashType): OrderFormType {
            return when (cashType) {
                CashType.Cash -> {
                    OrderFormType.Cash
                }

                CashType.Margin,//margin is default
                CashType.Unknown -> {
                    OrderFormType.Margin
                }
            }
        }
    }

    /**
     * Every effect in this presenter, including the cancel, goes through this single call to
     * publishLabel.
     */
    private fun emitEvent(effect: BuySellContract.Effect) {
        publishLabel(effect)
    }
}
