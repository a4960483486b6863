/*
 * Defines the buy/sell store's contract: taps on buy or sell arrive as intents, and an effect
 * carries the symbol, order form type and direction for opening a new order form. State holds the
 * latest quote and whether trading is allowed.
 */
package com.fenvetro.aurora.mobile.common.feature.buysell

import app.core.DecimalValue
import app.core.Quote
import com.arkivanov.mvikotlin.core.store.Store
import com.fenvetro.aurora.mobile.model.order_form.OrderFormType

interface BuySellContract : Store<BuySellContract.Intent, BuySellContract.State, BuySellContract.Effect> {
    sealed class Intent {
        data object OnBuyClick : Intent()
        data object OnSellClick : Intent()
    }

    sealed interface Effect {
        data class OpenNewOrderForm(
            val symbol: String,
            val formType: OrderFormType,
            val isBuy: Boolean,
        ) : Effect
    }

    data class State(
        val quote: Quote?,
        val tradingAllowed: Boolean,
        val isInstrumentLoaded: Boolean = false,
    ) {
        // True while the instrument has not been loaded or no quote is available yet.
        val needsLoad: Boolean
            get() = !isInstrumentLoaded || quote == null

        companion object {
            /**
             * The default quote is non-null, though every field is NaN, so needsLoad stays true
             * only until isInstrumentLoaded becomes true.
             */
            val DEFAULT = State(
                quote = Quote(DecimalValue.NaN, DecimalValue.NaN, DecimalValue.NaN, DecimalValue.NaN),
                tradingAllowed = false,
            )
        }
    }
}
