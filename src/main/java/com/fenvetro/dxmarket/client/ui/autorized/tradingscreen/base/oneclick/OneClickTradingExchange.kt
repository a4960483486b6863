package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import io.reactivex.Observable

/**
 * The one-click trading widget of a symbol's screen: its state, the quantity field and the buy
 * and sell buttons.
 */
interface OneClickTradingExchange {
    val state: Observable<State>

    fun updateQuantity(quantity: String)

    fun quantityFocusChanged(focused: Boolean)

    fun buy()

    fun sell()

    fun close()

    /**
     * Prices are the quote's decimals; the stake type and currency word the quantity field's info.
     */
    data class State(
        val tradingOpened: Boolean,
        val oneClickEnabled: Boolean,
        val isOrderIssueInProcess: Boolean,
        val bid: Long,
        val ask: Long,
        val stakeType: StakeType,
        val currency: String
    )
}
