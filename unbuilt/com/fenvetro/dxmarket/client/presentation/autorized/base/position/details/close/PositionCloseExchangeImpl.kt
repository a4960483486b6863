/*
 * Builds the reactive state of a close-position screen from a PositionCloseModel by registering
 * OrderListener subclasses on the model and turning their callbacks into observables. Margin text,
 * a quantity label, close actions triggered by the close button and the size hint are joined with
 * combineLatest into one CloseAction stream. Subscribing to that stream starts the model, and
 * disposing it disposes the model. Each listener-backed observable adds its listener on subscribe
 * and removes it on cancel, so callbacks only reach live emitters. Size validation is exposed
 * separately as FieldError or FieldValid events keyed by one field id.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.close

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.dxmarket.client.common.extensions.emptyOptional
import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.data.transport.base.NaN
import com.fenvetro.dxmarket.client.data.transport.positions.PositionData
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsChartHeaderExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.PositionDetailsTitleExchangeImpl
import com.fenvetro.dxmarket.client.data.transport.ordereditor.OrderEditor.Action as OrderEditorAction
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.subjects.PublishSubject
import app.core.AppColors
import q.CloseOrderData
import q.ColoredText
import q.Decimals
import q.FieldError
import q.FieldValid
import q.OptionalValue
import q.Order
import q.OrderListener
import q.OrderMargin
import q.OrderModel
import q.PositionCloseModel
import q.TitleExchange

internal class PositionCloseExchangeImpl(
    private val positionCloseModel: PositionCloseModel,
    private val accountModelDataHolder: AccountModelDataHolder,
    resources: Resources,
    private val closePositionCloseScreen: () -> Unit
) : OrderListener(), PositionCloseActions {
    /**
     * Emits once per close click; closeEvents flat-maps each emission into the model's close
     * actions, so no action reaches the state until the button is pressed.
     */
    private val subject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Last margin text built by MarginOrderListener, kept so that a new margin subscription after
     * an account change can replay it at once instead of waiting for the next model callback.
     */
    private var margin: ColoredText? = null

    // Re-subscribes to margin updates whenever the account changes.
    private val marginState: Observable<ColoredText> = positionCloseModel.account().distinctUntilChanged { it.details.id }
        .flatMap { account ->
            Observable.create<ColoredText> { emitter ->
                val listener = MarginOrderListener(account, emitter)
                positionCloseModel.addListener(listener)
                emitter.setCancellable { positionCloseModel.removeListener(listener) }
                // Replays the cached margin right after registering; without it, combineLatest in
                // state would hold back every value until a fresh margin callback arrived.
                margin?.let {
                    if (!emitter.isDisposed) {
                        emitter.onNext(it)
                    }
                }
            }
        }

    /**
     * Starts with an empty optional so combineLatest in state can emit Loaded before any click;
     * each click adds another inner subscription to closeActions, and flatMap keeps the earlier
     * ones alive too.
     */
    private val closeEvents: Observable<OptionalValue<OrderEditorAction>> = subject
        .flatMap { positionCloseModel.closeActions().map { OptionalValue.of(it) } }
        .startWith(emptyOptional())

    override val platformType: PlatformType
        get() = accountModelDataHolder.platformType

    override val sizeExchange: PositionCloseSizeExchange = PositionCloseSizeExchangeImpl(positionCloseModel)

    /**
     * Validation events for the size field; unlike state, subscribing here neither starts nor
     * disposes the model.
     */
    override val closeAction: Observable<Any> = Observable.create<Any> { emitter ->
        val listener = SizeErrorListener(emitter)
        positionCloseModel.addListener(listener)
        emitter.setCancellable { positionCloseModel.removeListener(listener) }
    }

    override val detailsChartHeaderExchange: DetailsChartHeaderExchangeImpl =
        DetailsChartHeaderExchangeImpl(positionCloseModel.position().map { it.instrumentData }, positionCloseModel.quotes())
    override val titleExchange: TitleExchange =
        PositionDetailsTitleExchangeImpl(positionCloseModel.position(), positionCloseModel.account(), resources)
    /**
     * Size validation hints for the current order, passed to closeState as its last argument.
     */
    private val orderSize: Observable<String> = Observable.create<String> { emitter ->
        val listener = SizeListener(emitter)
        positionCloseModel.addListener(listener)
        emitter.setCancellable { positionCloseModel.removeListener(listener) }
    }

    /**
     * Emits Initial first, then a CloseAction each time any of the four sources changes, once all
     * four have emitted at least once; each subscription calls start on the model and each
     * disposal calls dispose.
     */
    override val state: Observable<PositionCloseActions.CloseAction> = Observable.combineLatest(
        marginState,
        positionQuantityState,
        closeEvents,
        orderSize,
        Function4(::closeState)
    )
        .startWith(PositionCloseActions.CloseAction.Initial)
        .doOnSubscribe { positionCloseModel.start() }
        .doOnDispose { positionCloseModel.dispose() }

    /**
     * The Boolean value is never read; only the emission matters.
     */
    override fun onCloseClicked() {
        subject.onNext(true)
    }

    private inner class SizeListener(
        private val emitter: ObservableEmitter<String>
    ) : OrderListener() {
        override fun onOrderChanged(order: Order) {
            // Order callbacks can concern orders other than the one being closed, so
            // isCurrentOrder filters them out.
            if (positionCloseModel.isCurrentOrder(order) && !emitter.isDisposed) {
                emitter.onNext(order.sizeValidation.hint)
            }
        }
    }

    private inner class SizeErrorListener(
        private val emitter: ObservableEmitter<Any>
    ) : OrderListener() {
        override fun onOrderChanged(order: Order) {
            if (positionCloseModel.isCurrentOrder(order) && !emitter.isDisposed) {
                // Both outcomes use the same field key, so the receiver can clear an earlier error
                // once the size becomes valid.
                if (order.sizeValidation.isInvalid) {
                    emitter.onNext(
                        FieldError(
                            StringContainer(order.sizeValidation.message),
                            "position.close.size"
                        )
                    )
                } else {
                    emitter.onNext(FieldValid("position.close.size"))
                }
            }
        }
    }

    private inner class MarginOrderListener(
        private val account: AccountData,
        private val emitter: ObservableEmitter<ColoredText>
    ) : OrderListener() {
        /**
         * Text is the margin string plus the account currency code, e.g. marginString "-12.5" with
         * code "USD" gives "-12.5 USD" in the negative color.
         */
        override fun onMarginChanged(order: OrderMargin) {
            val content = "${order.marginString} ${account.currency.code}"
            ColoredText.Builder().append(
                content,
                getMarginTextRes(order.marginString)
            ).build().run {
                margin = this
                if (!emitter.isDisposed) {
                    emitter.onNext(this)
                }
            }
        }

        override fun onOrderModelChanged(model: OrderModel) {
            // This path expects the model's orderData to be a CloseOrderData; any other type makes
            // the cast throw ClassCastException.
            val orderData = model.orderData as CloseOrderData
            val content = "${orderData.marginString} ${account.currency.code}"
            ColoredText.Builder().append(
                content,
                getMarginTextRes(orderData.marginString)
            ).build().run {
                margin = this
                if (!emitter.isDisposed) {
                    emitter.onNext(this)
                }
            }
        }
    }

    /**
     * A Null action maps to Closing, and Edit keeps the form Loaded. Any other action closes the
     * screen through the callback while still returning Loaded. Before the first click the
     * optional is empty, so Loaded is returned.
     */
    private fun closeState(
        margin: ColoredText,
        positionQuantity: String,
        positionCloseAction: OptionalValue<OrderEditorAction>,
        hint: String
    ): PositionCloseActions.CloseAction =
        if (positionCloseAction.isPresent()) {
            when (positionCloseAction.get()) {
                OrderEditorAction.Null -> {
                    PositionCloseActions.CloseAction.Closing
                }

                is OrderEditorAction.Edit -> {
                    PositionCloseActions.CloseAction.Loaded(margin, positionQuantity, hint)
                }

                else -> {
                    closePositionCloseScreen()
                    PositionCloseActions.CloseAction.Loaded(margin, positionQuantity, hint)
                }
            }
        } else {
            PositionCloseActions.CloseAction.Loaded(margin, positionQuantity, hint)
        }

    /**
     * Joins the entered size with the position's absolute size: if the position size formats as
     * "5", an entry of "2" gives "2 of 5", while an entry of "" or "5" gives just "5".
     */
    private val positionQuantityState: Observable<String> by lazy {
        Observable.combineLatest(
            sizeExchange.state.map { it.size },
            positionCloseModel.position(),
            BiFunction<String, PositionData, String> { size, position ->
                val sizeValue = position.size
                val positionSize =
                    if (sizeValue is DecimalNumber) Decimals.abs(DecimalNumber(sizeValue.value)) else NaN
                val formattedPositionSize = Decimals.format(positionSize)
                if (size.isEmpty() || size == formattedPositionSize) {
                    formattedPositionSize
                } else {
                    "$size of $formattedPositionSize"
                }
            }
        )
    }

    /**
     * Zero counts as positive, and the string must parse as a Double; for example "0.00" picks
     * AppColors.positive and "-1" picks AppColors.negative.
     */
    private fun getMarginTextRes(value: String): Int =
        if (value.toDouble() >= 0) AppColors.positive else AppColors.negative

    companion object
}
