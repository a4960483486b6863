package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import app.core.OneClickState
import app.core.OrderStateProvider
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import io.reactivex.Observable
import io.reactivex.functions.Function4

class OneClickTradingExchangeImpl(
    private val instrumentSymbol: String,
    private val orderStateProvider: OrderStateProvider,
    private val oneClickState: OneClickState,
    accountStakeType: Observable<StakeType>,
    accountUpdates: Observable<AccountData>,
    private val openCreateOrder: (String, Boolean) -> Unit,
    private val quantityFocusCallback: (Boolean) -> Unit
) : OneClickTradingExchange {

    /**
     * Replaying one value lets late subscribers get the latest state without recomputing.
     */
    override val state: Observable<OneClickTradingExchange.State> = Observable.combineLatest(
        oneClickState.quotes(),
        oneClickState.orderIssueInProcess(),
        accountStakeType,
        accountUpdates.map { it.accountCurrency.currencyCode },
        Function4 { quote, inProcess, stakeType, currency ->
            OneClickTradingExchange.State(
                quote.instrument.tradingOpened,
                oneClickState.oneClickEnabled,
                inProcess,
                quote.bid,
                quote.ask,
                stakeType,
                currency
            )
        }
    ).replay(1).autoConnect()

    override fun updateQuantity(quantity: String) = orderStateProvider.setQuantity(quantity)

    override fun quantityFocusChanged(focused: Boolean) = quantityFocusCallback(focused)

    /**
     * With one-click off a click opens the order screen instead, true marking the buy side.
     */
    override fun buy() {
        if (oneClickState.oneClickEnabled) orderStateProvider.buy() else openCreateOrder(instrumentSymbol, true)
    }

    override fun sell() {
        if (oneClickState.oneClickEnabled) orderStateProvider.sell() else openCreateOrder(instrumentSymbol, false)
    }

    override fun close() = orderStateProvider.close()
}
