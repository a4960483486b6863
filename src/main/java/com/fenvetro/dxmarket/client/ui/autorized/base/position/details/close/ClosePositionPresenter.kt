/*
 * Drives the close-position screen: it turns the close editor's listener callbacks into one stream
 * of view states and a separate stream of order-entry results. The state stream combines four
 * sources: the margin text for the current account, the entered-versus-open size text, the latest
 * close submission result and the quantity-error hint. Each listener-based source registers on the
 * editor when subscribed and removes its listener on disposal. Subscribing to state starts the
 * editor and disposing it disposes the editor, so requestClose only has an effect while state is
 * subscribed. A Dismissed result also closes the screen through the supplied callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import android.content.Context
import android.content.res.Resources
import app.core.AbstractOrderEntry
import app.core.AccountOptional
import app.core.ClosePositionEditor
import app.core.ColorRes
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.core.Feed
import app.core.InstrumentModel
import app.core.OrderEditorResolver.OrderEditorResult
import app.core.NoOpTradingEventListener
import app.core.PositionSizeModel
import app.core.PositionSizeModelImpl
import app.core.StyledText
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.ui.autorized.base.SymbolDetailsHeaderPresenter
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.editor.validation.CloseOrderValidationParamsTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.subjects.PublishSubject

class ClosePositionPresenter(

    private val model: ClosePositionEditor,
    resources: Resources,
    private val context: Context,
    private val symbolFeed: Feed,
    private val positionObservable: Observable<AccountOptional<PositionTO>>,
    private val accountObservable: Observable<AccountTO>,
    private val instrumentSymbol: String,

    private val closePositionCloseScreen: () -> Unit

) : NoOpTradingEventListener(), PositionCloseContract {

    /**
     * Each emission starts one submitOrder call through actionState, and the Boolean value is
     * ignored there; a PublishSubject keeps nothing, so requests made before actionState is
     * subscribed are lost.
     */
    private val closeSubject = PublishSubject.create<Boolean>()
    /**
     * Last margin text built in observeOrders, shared by all its subscriptions so a new subscriber
     * gets it at once; it stays null until the first onInitialized.
     */
    private var margin: StyledText? = null

    /**
     * A new margin listener is attached only when the account id changes, not on every account
     * update.
     */
    private val positionState: Observable<StyledText> by lazy {
        model.updates
            .distinctUntilChanged { account: AccountData -> account.key.id }
            .flatMap { account: AccountData -> observeOrders(account) }
    }

    private val lazyState: Observable<String> by lazy { createStateObservable() }

    /**
     * The empty start value lets combineLatest in state emit before any close has been requested,
     * since it waits for every source.
     */
    private val actionState: Observable<AccountOptional<OrderEditorResult>> by lazy {
        closeSubject
            .flatMap { createCloseActionObservable(it) }
            // no close action has been requested yet
            .startWith(AccountOptional.ofNullable<OrderEditorResult>(null))
    }

    override val positionDetails: PositionSizeContract = PositionClosePresenter(model)

    /**
     * The chart header gets only present positions; empty optionals are dropped rather than
     * mapped.
     */
    override val chartModule: SymbolDetailsHeaderPresenter = SymbolDetailsHeaderPresenter(
        symbolFeed,
        context,
        accountObservable,
        positionObservable.filter { !it.isEmpty() }.map { it.get() },
        mode = ChartParams.PortfolioViewMode.POSITIONS,
        instrumentSymbol = instrumentSymbol
    )

    override val positionSizeModel: PositionSizeModel =
        PositionSizeModelImpl(model.state, model.updates, resources)

    /**
     * Until all four sources have emitted, including a first quantity hint, only Loading is shown.
     */
    override val state: Observable<PositionCloseContract.ExchangeState> by lazy {
        Observable.combineLatest(
            positionState,
            lazyState,
            actionState,
            positionEvents
        ) { marginText: StyledText, positionQuantity: String, positionCloseAction: AccountOptional<OrderEditorResult>, hint: String ->
            createViewState(closePositionCloseScreen, marginText, positionQuantity, positionCloseAction, hint)
        }
            .observeOn(AndroidSchedulers.mainThread()) // the editor's feed answers on the session's thread
            .startWith(PositionCloseContract.ExchangeState.Loading)
            .mergeWith(Completable.fromAction { model.start() }) // once the sources listen: its first answer can come at once
            .doOnDispose { model.dispose() }
    }

    override val orderEvents: Observable<PositionCloseContract.ExchangeFactory> by lazy {
        observeCloseOrderResults().observeOn(AndroidSchedulers.mainThread()) // the editor's feed answers on the session's thread
    }

    override fun requestClose() {
        closeSubject.onNext(true)
    }

    /**
     * Being lazy, this is resolved when state first builds its combineLatest, so declaring it
     * after state causes no problem.
     */
    private val positionEvents: Observable<String> by lazy { observePositionUpdates() }

    /**
     * Emits the quantity error message, or an empty string when there is none, each time the
     * instrument becomes ready with an order entry the editor accepts.
     */
    private fun observePositionUpdates(): Observable<String> =
        Observable.create { emitter ->
            val listener = object : NoOpTradingEventListener() {
                override fun onReadyChanged(model: InstrumentModel) {
                    // Ready changes whose state is not an order entry are ignored.
                    val order = model.state as? AbstractOrderEntry ?: return
                    // The qualified name is needed because the callback parameter called model
                    // hides the presenter's editor.
                    if (this@ClosePositionPresenter.model.isAvailable(order)) {
                        if (!emitter.isDisposed()) emitter.onNext(order.quantityError?.message ?: "")
                    }
                }
            }
            model.addListener(listener)
            emitter.setCancellable { model.removeListener(listener) }
        }

    private fun observeOrders(account: AccountData) =
        Observable.create<StyledText> { emitter ->
            val listener = object : NoOpTradingEventListener() {

                override fun onInitialized(model: InstrumentModel) {
                    margin = StyledText.Builder()
                        .appendText(
                            "${model.getMarginString()} ${account.accountCurrency.currencyCode}",
                            colorForPositionSign(model.getMarginString())
                        ).build()
                    // The value was assigned just above, so the non-null assertion holds here.
                    if (!emitter.isDisposed()) emitter.onNext(margin!!)
                }

            }
            model.addListener(listener)
            emitter.setCancellable { model.removeListener(listener) }
            // Replays the cached margin after the listener is added, so late subscribers do not
            // wait for another onInitialized.
            margin?.let { if (!emitter.isDisposed()) emitter.onNext(it) }
        }

    // Shows the entered size together with the open position size when they differ
    private fun createStateObservable(): Observable<String> =
        Observable.combineLatest(positionDetails.getState()
            .map { state: PositionSizeContract.State -> state.positionSize }
            , model.state) { positionSize: String, position: PositionData ->
            val size = position.size
            // Non-decimal sizes are shown as an empty text instead of failing the cast.
            val displayedSize: ClientDecimal? = if (size is DecimalNumber) {
                // Short positions show as positive, and trailing zeros are removed, for example
                // -5.000 becomes 5.
                DecimalNumber(size.value.abs().stripTrailingZeros())
            } else {
                null
            }
            // toPlainString avoids exponent form: 100 after stripTrailingZeros is 1E+2, but it is
            // shown as "100".
            val openSize = (displayedSize as? DecimalNumber)?.value?.toPlainString() ?: ""

            if (positionSize.isEmpty()) {
                openSize
            } else {
                // The comparison is textual, so an entered "5.0" against an open "5" gives "5.0 of
                // 5".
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
        if (value.toDouble() >= 0) ColorRes.positiveValue else ColorRes.negativeValue

    private fun createCloseActionObservable(closeRequested: Boolean) =
        model
            .submitOrder()
            .map { result: OrderEditorResult -> AccountOptional.of(result) }

    private fun observeCloseOrderResults() = Observable.create<PositionCloseContract.ExchangeFactory> { emitter ->
        val listener = object : NoOpTradingEventListener() {

            // Only entries that the editor reports as available produce an event.
            override fun onEntryChanged(order: AbstractOrderEntry) {
                if (model.isAvailable(order)) {
                    if (!emitter.isDisposed()) {
                        // Any change of the current order other than an error is reported as
                        // Nothing.
                        if (order.hasQuantityError()) {
                            emitter.onNext(
                                PositionCloseContract.ExchangeFactory.Error(
                                    StringContainer(order.quantityError.message)
                                )
                            )
                        } else {
                            emitter.onNext(PositionCloseContract.ExchangeFactory.Nothing)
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
            positionCloseAction: AccountOptional<OrderEditorResult>,
            hint: String
        ) =
            if (!positionCloseAction.isEmpty()) {
                // Because the latest result stays in combineLatest, every later emission from the
                // other sources re-runs this branch and calls the dismiss action again while the
                // result is Dismissed.
                when (val result = positionCloseAction.get()) {
                    is OrderEditorResult.Dismissed -> {
                        dismissAction.invoke()
                        PositionCloseContract.ExchangeState.Content(margin, positionQuantity, hint)
                    }
                    // While the submission is pending, the content is hidden rather than replaced
                    // by Loading.
                    OrderEditorResult.Pending ->
                        PositionCloseContract.ExchangeState.HiddenState
                    is OrderEditorResult.Failure -> {
                        // A failed submission keeps the form visible so the user can retry.
                        PositionCloseContract.ExchangeState.Content(margin, positionQuantity, hint)
                    }
                }
            } else {
                PositionCloseContract.ExchangeState.Content(margin, positionQuantity, hint)
            }

    }

    /** The close's required margin: the constant the server's required margin rule gives. */
    private fun InstrumentModel.getMarginString(): String {
        val expression = (validationDetails.orderValidation as? CloseOrderValidationParamsTO)?.requiredMarginRule?.defaultValueExpression
        val values = expression?.values
        // If the rule, its expression or its values are missing or empty, "0" is returned.
        return if (values != null && values.size() > 0) Decimal.format(values.getLong(0)) else "0"
    }
}
