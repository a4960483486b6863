package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import android.content.Context
import android.content.res.Resources
import app.core.AbstractOrderEntry
import app.core.AccountOptional
import app.core.ClosePositionEditor
import app.core.ColorRes
import app.core.CloseOrderData
import app.core.DecimalFormatter
import io.reactivex.Observable
import app.core.Feed
import app.core.InstrumentModel
import app.core.OrderData
import app.core.OrderEditorResult
import app.core.OrderListener
import app.core.PositionSizeModel
import app.core.PositionSizeModelImpl
import app.core.SchedulerProvider
import app.core.StyledText
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.dxmarket.client.transport.positions.PositionData2
import com.fenvetro.dxmarket.client.ui.autorized.base.SymbolDetailsHeaderPresenter
import io.reactivex.subjects.PublishSubject

/**
 * Presenter for the close-position screen; it merges margin, size text, close results and order
 * hints into one view state stream.
 */
class ClosePositionPresenter(

    private val model: ClosePositionEditor,
    resources: Resources,
    private val context: Context,
    private val symbolFeed: Feed,
    private val positionObservable: Observable,
    private val accountObservable: Observable,
    private val instrumentSymbol: String,

    private val closePositionCloseScreen: () -> Unit

) : OrderListener(), PositionCloseContract {

    private val closeSubject = PublishSubject.create<Boolean>()
    private var margin: StyledText? = null

    /**
     * A new listener is attached only when the account key changes, so repeated emissions of the
     * same account do not re-register.
     */
    private val positionState: Observable by lazy {
        model.observeAccount()
            .distinctUntilChanged { account: AccountData -> account.getKeyId() }
            .flatMap { account: AccountData -> observeOrders(account) }
    }

    private val lazyState: Observable by lazy { createStateObservable() }

    /**
     * startWith gives combineLatest an initial value, so the screen can render before any close is
     * requested.
     */
    private val actionState: Observable by lazy {
        closeSubject
            .flatMap { createCloseActionObservable(it) }
            // no close action has been requested yet
            .startWith(SchedulerProvider.empty())
    }

    override val positionDetails: PositionSizeContract = PositionClosePresenter(model)

    override val chartModule: SymbolDetailsHeaderPresenter = SymbolDetailsHeaderPresenter(
        symbolFeed,
        context,
        accountObservable,
        positionObservable,
        viewMode = ChartParams.PortfolioViewMode.POSITIONS,
        instrumentSymbol = instrumentSymbol
    )

    override val positionSizeModel: PositionSizeModel =
        PositionSizeModelImpl(model.observePosition(), model.observeAccount(), resources)

    /**
     * Emits Loading first, then a state only after all four sources have emitted at least once;
     * subscribing starts the editor and disposing disposes it.
     */
    override val state: Observable by lazy {
        Observable.combineLatest(
            positionState,
            lazyState,
            actionState,
            positionEvents
        ) { marginText: StyledText, positionQuantity: String, positionCloseAction: AccountOptional, hint: String ->
            createViewState(closePositionCloseScreen, marginText, positionQuantity, positionCloseAction, hint)
        }
            .startWith(PositionCloseContract.ViewState.Loading)
            .doOnSubscribe { model.start() }
            .doOnDispose { model.dispose() }
    }

    override val orderEvents: Observable by lazy { observeCloseOrderResults() }

    override fun requestClose() {
        closeSubject.onNext(true)
    }

    private val positionEvents: Observable by lazy { observePositionUpdates() }

    private fun observePositionUpdates(): Observable =
        Observable.create { emitter ->
            val listener = object : OrderListener() {
                override fun onOrderChanged(order: AbstractOrderEntry) {
                    if (model.isCurrentOrder(order)) {
                        if (!emitter.isDisposed()) emitter.onNext(order.getStatus().getHint())
                    }
                }
            }
            model.addListener(listener)
            // Removing the listener on cancel keeps the editor from holding a disposed emitter.
            emitter.setCancellable { model.removeListener(listener) }
        }

    private fun observeOrders(account: AccountData) =
        Observable.create { emitter ->
            val listener = object : OrderListener() {

                override fun onOrderDataChanged(order: OrderData) {
                    margin = StyledText.Builder()
                        .append(
                            "${order.getMarginString()} ${account.getAccountCurrency().getCode()}",
                            colorForPositionSign(order.getMarginString())
                        )
                        .build()
                    if (!emitter.isDisposed()) emitter.onNext(margin)
                }

                override fun onEditorChanged(model: InstrumentModel) {
                    val order = model.getOrderData() as CloseOrderData
                    margin = StyledText.Builder()
                        .append(
                            "${order.getMarginString()} ${account.getAccountCurrency().getCode()}",
                            colorForPositionSign(order.getMarginString())
                        ).build()
                    if (!emitter.isDisposed()) emitter.onNext(margin)
                }

            }
            model.addListener(listener)
            emitter.setCancellable { model.removeListener(listener) }
            // Replays the last computed margin to a new subscriber, because the listener only
            // fires on later changes.
            margin?.let { if (!emitter.isDisposed()) emitter.onNext(it) }
        }

    // Shows the entered size together with the open position size when they differ
    private fun createStateObservable(): Observable =
        Observable.combineLatest(positionDetails.getState()
            .map { state: PositionSizeContract.State -> state.positionSize }
            , model.observePosition()) { positionSize: String, position: PositionData2 ->
            val size = position.getSize()
            // Non-decimal sizes are shown through NaN formatting instead of failing the cast.
            val displayedSize: ClientDecimal = if (size is DecimalNumber) {
                DecimalFormatter.normalize(DecimalNumber(size.bigDecimalValue()))
            } else {
                NaN.INSTANCE
            }
            val openSize = DecimalFormatter.format(displayedSize)

            // Empty input shows only the open size; e.g. an entry of "2" against an open size of
            // "5" shows "2 of 5".
            if (positionSize.isEmpty()) {
                openSize
            } else {
                if (positionSize == openSize) {
                    openSize
                } else {
                    positionSize.joinWithOf(openSize)
                }
            }
        }

    private fun CharSequence.joinWithOf(sequence: String) =
        "$this of $sequence"

    private fun colorForPositionSign(value: String) =
        if (value.toDouble() >= 0) ColorRes.positive else ColorRes.negative

    /**
     * The Boolean argument is ignored; each request subscribes again to the close results, and
     * flatMap keeps earlier subscriptions alive.
     */
    private fun createCloseActionObservable(it: Boolean) =
        model
            .observeCloseResults()
            .map { result: OrderEditorResult -> AccountOptional.of(result) }

    private fun observeCloseOrderResults() = Observable.create { emitter ->
        val listener = object : OrderListener() {

            override fun onOrderChanged(order: AbstractOrderEntry) {
                if (model.isCurrentOrder(order)) {
                    if (!emitter.isDisposed()) {
                        // Any status change of the current order other than an error is reported
                        // as Success.
                        if (order.getStatus().hasError()) {
                            emitter.onNext(
                                PositionCloseContract.ActionResult.Error(
                                    StringContainer(order.getStatus().getErrorMessage())
                                )
                            )
                        } else {
                            emitter.onNext(PositionCloseContract.ActionResult.Success)
                        }
                    }
                }
            }
        }
        model.addListener(listener)
        emitter.setCancellable { model.removeListener(listener) }
    }

    companion object {

        private fun createViewState(
            dismissAction: () -> Unit,
            margin: StyledText,
            positionQuantity: String,
            positionCloseAction: AccountOptional,
            hint: String
        ) =
            if (positionCloseAction.isPresent()) {
                // The cast assumes the optional always holds an OrderEditorResult, as built in
                // createCloseActionObservable.
                when (val result = positionCloseAction.get() as OrderEditorResult) {
                    is OrderEditorResult.Dismissed -> {
                        // Calls the dismiss callback as a side effect inside state mapping, so it
                        // runs each time this state is recomputed while the result is Dismissed.
                        dismissAction.invoke()
                        PositionCloseContract.ViewState.Active(margin, positionQuantity, hint)
                    }
                    // Hidden is shown while a close is pending; Failure returns to the editable
                    // state.
                    OrderEditorResult.Pending ->
                        PositionCloseContract.ViewState.Hidden
                    is OrderEditorResult.Failure -> {
                        PositionCloseContract.ViewState.Active(margin, positionQuantity, hint)
                    }
                }
            } else {
                PositionCloseContract.ViewState.Active(margin, positionQuantity, hint)
            }

    }

}
