/*
 * Drives the size field of the position-close editor. It exposes a state that pairs the current
 * size text with input options, and it writes each combined size back to the model. Size text
 * starts from the model's position, normalized and formatted through DecimalConverter, while typed
 * input arrives through setSizeInput. Options come from an OrderListener that each subscriber
 * registers on the model, and their incrementValue is then overwritten with the position's size
 * text. combineToState caches the last size and options, and later subscriptions and position
 * updates reuse them.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.close

import android.text.InputType
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.data.transport.base.NaN
import com.fenvetro.dxmarket.client.data.transport.positions.PositionData
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.subjects.PublishSubject
import app.core.AppColors
import q.CloseOrderData
import q.DecimalConverter
import q.LV
import q.Order
import q.OrderListenerBase
import q.OrderUpdateEvent
import q.PositionCloseOrderEditorModel
import q.TV

class PositionCloseSizeExchangeImpl(
    private val model: PositionCloseOrderEditorModel
) : PositionCloseSizeExchange {

    /**
     * Set by combineToState. It is null until the first state is combined, and the position's own
     * size text is used until then.
     */
    private var selectedSize: String? = null
    /**
     * Carries raw text from setSizeInput; nothing here validates or formats it.
     */
    private val sizeSubject = PublishSubject.create<String>()
    /**
     * Starts from the position's formatted size. The final lambda prefers selectedSize over that
     * text once a state has been combined, so a position update does not overwrite the user's last
     * size.
     */
    private val positionSizeFlow = model.observePosition()
        .P { it.positionSizeText() }
        .e0(1)
        .G { sizeSubject.W(selectedSize ?: it) }
    /**
     * Every combined pair passes through combineToState, which changes the model and this object,
     * so building a state has side effects.
     */
    private val stateFlow = LV.k(positionSizeFlow, createOptionsState()) { positionSize, options ->
        combineToState(positionSize, options)
    }

    override fun setSizeInput(input: String) {
        sizeSubject.onNext(input)
    }

    override fun getState(): LV<PositionCloseSizeExchange.PositionCloseSizeState> =
        stateFlow

    /**
     * Cached by combineToState and replayed by subscribeOrders to each new subscriber. It stays
     * null before the first combination, and then nothing is replayed.
     */
    private var options: PositionCloseSizeExchange.PositionCloseSizeOptions? = null

    /**
     * Sizes that are not a DecimalNumber become NaN before formatting, so a missing size still
     * yields text instead of failing. A DecimalNumber is rewrapped from its value and normalized
     * first.
     */
    private fun PositionData.positionSizeText(): String {
        val positionSize = size
        val decimal: ClientDecimal = if (positionSize is DecimalNumber) {
            DecimalConverter.normalize(DecimalNumber(positionSize.value))
        } else {
            NaN
        }
        return DecimalConverter.format(decimal)
    }

    private fun combineToState(
        positionSize: String,
        options: PositionCloseSizeExchange.PositionCloseSizeOptions
    ): PositionCloseSizeExchange.PositionCloseSizeState {
        // The model is updated before selectedSize and options are cached, so the model sees every
        // size that the state carries.
        model.updateSize(positionSize)
        selectedSize = positionSize
        this.options = options
        return PositionCloseSizeExchange.PositionCloseSizeState(positionSize, options)
    }

    /**
     * Options depend on both position and order updates, and each position change refreshes
     * incrementValue from the position's size text.
     */
    private fun createOptionsState(): LV<PositionCloseSizeExchange.PositionCloseSizeOptions> {
        val position = model.observePosition().r { it.size }
        val orders = LV.q(this::subscribeOrders)
        return LV.k(position, orders) { p, o -> combineOptions(p, o) }
    }

    /**
     * Registers one OrderListener per subscriber and removes it inside the lambda handed to
     * emitter.b, so listeners are not shared between subscribers.
     */
    private fun subscribeOrders(emitter: TV<PositionCloseSizeExchange.PositionCloseSizeOptions>) {
        val listener = OrderListener(emitter)
        model.addListener(listener)
        emitter.b { model.removeListener(listener) }
        // Replays the last known options to a new subscriber
        val options = options
        // Without this replay, a late subscriber would get no options until the next matching
        // order update.
        if (options != null && !emitter.isDisposed) {
            emitter.c(options)
        }
    }

    // Decimal input is allowed only when the size step is fractional
    private fun Order.resolveInputType(): Int {
        // The step comes from the order's quantityStep. Both Decimal checks must hold to add the
        // decimal flag; otherwise only the plain number class is returned.
        val step = Decimal.k(quantityStep())
        return if (Decimal.c(step, 1L) != 0 && Decimal.f(step) > 0) {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
    }

    /**
     * The listener's incrementValue is discarded and replaced with the position's formatted size;
     * copy keeps the other fields.
     */
    private fun combineOptions(
        position: PositionData,
        options: PositionCloseSizeExchange.PositionCloseSizeOptions
    ): PositionCloseSizeExchange.PositionCloseSizeOptions = options.copy(
        incrementValue = position.positionSizeText()
    )

    /**
     * Declared inner so it can use model and the resolveInputType extension.
     */
    private inner class OrderListener(
        private val emitter: TV<PositionCloseSizeExchange.PositionCloseSizeOptions>
    ) : OrderListenerBase() {

        override fun onOrderUpdated(event: OrderUpdateEvent) {
            // Update events are routed through handleOrder, with the event's data treated as
            // CloseOrderData.
            handleOrder(event.orderData() as CloseOrderData)
        }

        override fun handleOrder(order: Order) {
            // Orders that the model does not match are ignored, and nothing is emitted for them.
            if (model.matchesOrder(order)) {
                val sequence = model.sizeLabel()
                val type = order.resolveInputType()
                if (!emitter.isDisposed) {
                    // incrementValue here is a constant that combineOptions later replaces with
                    // the position's size text.
                    emitter.c(
                        PositionCloseSizeExchange.PositionCloseSizeOptions(
                            sequenceCode = sequence,
                            inputType = type,
                            incrementValue = MINIMUM_INCREMENT,
                            inputColor = AppColors.inputText
                        )
                    )
                }
            }
        }
    }

    companion object {
        private const val MINIMUM_INCREMENT = ""
    }
}
