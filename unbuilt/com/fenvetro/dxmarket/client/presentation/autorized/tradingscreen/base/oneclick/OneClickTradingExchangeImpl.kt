/*
 * Backs the one-click trading panel. It combines quotes, the one-click flag, the order-in-process
 * flag, stake type and account currency into one shared view state. Buy and sell either fire
 * immediate trading actions or open the order-creation screen, depending on the cached
 * oneClickEnabled field. Quantity edits go both to the local input exchange and to the trading
 * actions. Errors are exposed as StringContainer messages.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.oneclick

import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import lib.Analytics
import lib.Flow
import lib.InputQuantityExchange
import lib.OneClickBuyEvent
import lib.OneClickObservables
import lib.OneClickSellEvent
import lib.OneClickTradingActions
import lib.PriceFormats
import lib.Quote

class OneClickTradingExchangeImpl(
        private val instrumentSymbol: String,
        private val oneClickObservables: OneClickObservables,
        private val oneClickTradingActions: OneClickTradingActions,
        accountStakeType: Flow<StakeType>,
        accountCurrency: Flow<String>,
        private val openCreateOrder: (String, Boolean) -> Unit,
        private val allowOneClick: Boolean = true
) : OneClickTradingExchange {
    
    /**
     * blockingFirst blocks the constructing thread until the first flag arrives, so buy and sell
     * have a value before the state stream emits.
     */
    private var oneClickEnabled: Boolean = oneClickObservables.oneClickEnabled().blockingFirst()
    private val inputQuantityExchange = InputQuantityExchangeImpl(oneClickObservables.inputQuantityData())
    private val error = oneClickObservables.errors()
            .map { StringContainer(it.message) }
            .distinctUntilChanged()
    private val state = Flow.combineLatest(
            oneClickObservables.quotes(),
            oneClickObservables.oneClickEnabled().take(1),
            oneClickObservables.orderIssueInProcess(),
            accountStakeType,
            accountCurrency) { quote, oneClickEnabled, isOrderIssueInProcess, stakeType, currency ->
        this.oneClickEnabled = oneClickEnabled
        createViewState(quote, stakeType, currency, oneClickEnabled, isOrderIssueInProcess)
    }.replay(1).autoConnect()
    
    private fun createViewState(
            quote: Quote,
            stakeType: StakeType,
            stakeCurrency: String,
            oneClickEnabled: Boolean,
            isOrderIssueInProcess: Boolean
    ) = OneClickTradingView.State(
            quote.instrument.displayName,
            oneClickEnabled,
            isOrderIssueInProcess,
            oneClickEnabled && allowOneClick,
            quote.buyPrice,
            quote.sellPrice,
            PriceFormats.digits(quote.priceFormat),
            stakeType,
            stakeCurrency
    )
    
    override fun updateQuantity(quantity: String) {
        getInputQuantityExchange().updateQuantity(quantity)
        // The local input state is updated first, then the new quantity is forwarded to the
        // trading actions.
        oneClickTradingActions.updateQuantity(quantity)
    }
    
    override fun getError(): Flow<StringContainer> = error
    
    override fun buy() {
        Analytics.getInstance().track(OneClickBuyEvent(instrumentSymbol))
        // Analytics are recorded whichever path is taken.
        if (oneClickEnabled) {
            oneClickTradingActions.buy()
        } else {
            // The Boolean passed is true on the buy path and false on the sell path.
            openCreateOrder.invoke(instrumentSymbol, true)
        }
    }
    
    override fun close() {
        // Trading actions are closed before the observable sources.
        oneClickTradingActions.close()
        oneClickObservables.close()
    }
    
    override fun sell() {
        Analytics.getInstance().track(OneClickSellEvent(instrumentSymbol))
        if (oneClickEnabled) {
            oneClickTradingActions.sell()
        } else {
            openCreateOrder.invoke(instrumentSymbol, false)
        }
    }
    
    override fun getInputQuantityExchange(): InputQuantityExchange = inputQuantityExchange
    override fun getState(): Flow<OneClickTradingView.State> = state
    
}
