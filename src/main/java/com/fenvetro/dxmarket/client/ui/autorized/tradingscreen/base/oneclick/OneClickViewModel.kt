/*
 * Turns a live quote stream and account settings into one-click trading view state, and routes
 * buy, sell and quantity actions to the order provider. The view state combines quotes, the
 * one-click flag, the order-in-process flag, the stake type and the account currency. It
 * recomputes whenever any of these emits, once each has emitted at least once. While computing, it
 * records the latest one-click flag. buy() and sell() then read that flag to choose between
 * placing an order directly and opening the order form.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import app.core.InputQuantityViewModel
import app.core.ManagerHolder
import app.core.OneClickBuyEvent
import app.core.OneClickSellEvent
import app.core.OneClickState
import app.core.OrderStateProvider
import app.core.PriceFormatter
import app.core.SessionController
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import io.reactivex.functions.Function5

class OneClickViewModel(
    instrumentSymbol: String,
    private val tradingActions: OrderStateProvider,
    private val oneClickObservables: OneClickState,
    accountStakeType: Observable<StakeType>,
    accountCurrency: Observable<AccountData>,
    private val openCreateOrder: (String, Boolean) -> Unit,
    private val quantityFocusCallback: (Boolean) -> Unit,
    private val allowQuickOrder: Boolean = true,
    private var closed: Boolean = false
) : OneClickView {
    private val instrumentSymbol: String = instrumentSymbol
    /**
     * blockingFirst() blocks construction until oneClickEnabled() emits. After that,
     * computeState() overwrites this field, but only while viewState is subscribed.
     */
    private var oneClickEnabled: Boolean = oneClickObservables.oneClickEnabled().blockingFirst()
    /**
     * Quantity input state lives here; getOneClickData() exposes it and updateQuantity() feeds it.
     */
    private val quantityStore: SessionController<InputQuantityState> = InputQuantityViewModel(oneClickObservables.quantity())

    /**
     * Replaying one value lets late subscribers get the latest state without recomputing.
     */
    private val viewState: Observable<OneClickTradingView.State> = Observable.combineLatest(
        oneClickObservables.quotes(),
        oneClickObservables.oneClickEnabled(),
        oneClickObservables.orderIssueInProcess(),
        accountStakeType,
        accountCurrency.map { it.accountCurrency.currencyCode },
        Function5 { quote: QuoteTO, enabled: Boolean, isOrderProcessing: Boolean, stakeType: StakeType, currency: String ->
            computeState(quote, enabled, isOrderProcessing, stakeType, currency)
        }
    ).replay(1).autoConnect()

    override fun getState() = viewState

    /**
     * Besides building the state, this writes the enabled flag that buy() and sell() branch on.
     * Because of this side effect, those actions follow the most recent combined emission.
     */
    private fun computeState(quote: QuoteTO, enabled: Boolean, isOrderProcessing: Boolean, stakeType: StakeType, currency: String): OneClickTradingView.State {
        oneClickEnabled = enabled
        return toViewState(quote, stakeType, currency, enabled, isOrderProcessing)
    }

    fun toViewState(
        quote: QuoteTO,
        stakeType: StakeType,
        currency: String,
        isOneClickEnabled: Boolean,
        isOrderIssueInProcess: Boolean
    ): OneClickTradingView.State {
        // The header appears only if one-click is enabled and allowQuickOrder is set. For example,
        // enabled = true with allowQuickOrder = false hides the header. Ask and bid are formatted
        // to the instrument's precision.
        return OneClickTradingView.State(
            isTradingOpened = quote.instrument.tradingOpened,
            oneClickEnabled = isOneClickEnabled,
            isOrderIssueInProcess = isOrderIssueInProcess,
            showHeader = isOneClickEnabled && allowQuickOrder,
            ask = PriceFormatter.formatPips(quote.ask, quote.instrument.precision, PipsText.Direction.End),
            bid = PriceFormatter.formatPips(quote.bid, quote.instrument.precision, PipsText.Direction.End),
            spread = Decimal.format(quote.spread),
            accountStakeType = stakeType,
            accountCurrency = currency
        )
    }

    override fun updateQuantity(quantity: String) {
        // The local store is updated first, then the same raw string is forwarded to the order
        // provider.
        quantityStore.dispatch(quantity)
        tradingActions.setQuantity(quantity)
    }

    override fun buy() {
        // The event is tracked on every tap, whichever branch runs below.
        ManagerHolder.registry.track(OneClickBuyEvent(instrumentSymbol))
        if (oneClickEnabled) {
            tradingActions.buy()
        } else {
            // With one-click off, the order form opens for this symbol. The flag is true here and
            // false in sell().
            openCreateOrder.invoke(instrumentSymbol, true)
        }
    }

    override fun sell() {
        ManagerHolder.registry.track(OneClickSellEvent(instrumentSymbol))
        if (oneClickEnabled) {
            tradingActions.sell()
        } else {
            openCreateOrder.invoke(instrumentSymbol, false)
        }
    }

    override fun close() {
        // The flag is set before delegating, so isClosed() reports true from this point on.
        closed = true
        tradingActions.close()
    }

    override fun getOneClickData(): SessionController<InputQuantityState> = quantityStore

    override fun setQuantityFocused(focused: Boolean) {
        quantityFocusCallback.invoke(focused)
    }

    override fun isClosed(): Boolean = closed
}
