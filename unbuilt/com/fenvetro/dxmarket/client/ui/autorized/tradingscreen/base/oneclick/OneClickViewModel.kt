package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import app.core.DecimalConverter
import app.core.InputQuantityViewModel
import app.core.ManagerHolder
import app.core.Navigator2
import app.core.OneClickBuyEvent
import app.core.OneClickObservables
import app.core.OneClickSellEvent
import app.core.QuoteSnapshot
import app.core.SessionController
import app.core.TradingActions
import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType

class OneClickViewModel(
    instrumentSymbol: String,
    private val tradingActions: TradingActions,
    private val oneClickObservables: OneClickObservables,
    accountStakeType: Navigator2<StakeType>,
    accountCurrency: Navigator2<String>,
    private val openCreateOrder: (String, Boolean) -> Unit,
    private val quantityFocusCallback: (Boolean) -> Unit,
    private val allowQuickOrder: Boolean = true,
    private var closed: Boolean = false
) : OneClickView {
    private val instrumentSymbol: String = instrumentSymbol
    /**
     * Read once, blocking, so buy and sell clicks can route correctly before the state stream has
     * emitted anything.
     */
    private var oneClickEnabled: Boolean = oneClickObservables.oneClickEnabled().blockingFirst()
    private val quoteStore: SessionController<String> = InputQuantityViewModel(oneClickObservables.quantity())

    /**
     * Skips the first enabled value because the field above already holds it; the stream takes
     * later changes. Replaying one value lets late subscribers get the latest state without
     * recomputing.
     */
    override val state: Navigator2<OneClickTradingView.State> = Navigator2.combineLatest(
        oneClickObservables.quotes(),
        oneClickObservables.oneClickEnabled().skip(1),
        oneClickObservables.orderIssueInProcess(),
        accountStakeType,
        accountCurrency
    ) { view, enabled, isOrderProcessing, stakeType, currency ->
        computeState(view, enabled, isOrderProcessing, stakeType, currency)
    }.replay(1).autoConnect()

    private fun computeState(view: QuoteSnapshot, enabled: Boolean, isOrderProcessing: Boolean, stakeType: StakeType, currency: String): OneClickTradingView.State {
        // Side effect kept here so the buy and sell handlers act on the same enabled flag the last
        // rendered state showed.
        oneClickEnabled = enabled
        return toViewState(view, stakeType, currency, enabled, isOrderProcessing)
    }

    fun toViewState(
        view: QuoteSnapshot,
        stakeType: StakeType,
        currency: String,
        isOneClickEnabled: Boolean,
        isOrderIssueInProcess: Boolean
    ): OneClickTradingView.State {
        return OneClickTradingView.State(
            animateTitleChange = view.status().isChanged(),
            oneClickEnabled = isOneClickEnabled,
            isOrderIssueInProcess = isOrderIssueInProcess,
            showQuantity = isOneClickEnabled && allowQuickOrder,
            askPrice = view.ask(),
            bidPrice = view.bid(),
            spread = DecimalConverter.format(view.spread()),
            stakeType = stakeType,
            currency = currency
        )
    }

    /**
     * Pushes the entered quantity both into the local store read through getOneClickData and into
     * the trading actions.
     */
    override fun showError(quantity: String) {
        quoteStore.dispatch(quantity)
        tradingActions.setQuantity(quantity)
    }

    override fun showProgress() {
        ManagerHolder.registry.track(OneClickBuyEvent(instrumentSymbol))
        // With one-click off the buy click opens the order screen with true instead of trading
        // directly.
        if (oneClickEnabled) {
            tradingActions.buy()
        } else {
            openCreateOrder.invoke(instrumentSymbol, true)
        }
    }

    override fun hideProgress() {
        ManagerHolder.registry.track(OneClickSellEvent(instrumentSymbol))
        // Mirror of the buy path: false marks the sell side when opening the order screen.
        if (oneClickEnabled) {
            tradingActions.sell()
        } else {
            openCreateOrder.invoke(instrumentSymbol, false)
        }
    }

    /**
     * Marks the model closed before tearing down, then disposes the observables so no further
     * state is emitted.
     */
    override fun close() {
        closed = true
        tradingActions.close()
        oneClickObservables.dispose()
    }

    override fun getOneClickData(): SessionController<String> = quoteStore

    override fun setButtonsEnabled(enabled: Boolean) {
        quantityFocusCallback.invoke(enabled)
    }

    override fun isInputValid(): Boolean = closed
}
