/*
 * Turns a OneClickModel's listener callbacks into OneClickObservables streams. One permanent
 * listener, added in init and removed by close, folds quantity, default-value and increment
 * callbacks into a MigrationKey kept in stateSubject. Each collection of errors or orderEvents
 * adds its own listener to the model, and that listener is removed when the subscription is
 * cancelled. The order-event listener also pushes changes into the shared loading and enabled
 * subjects.
 */
package com.fenvetro.dxmarket.client.data.transport.oneclick

import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import shared.EventEmitter
import shared.Flow
import shared.OneClickError
import shared.OneClickListenerAdapter
import shared.OneClickModel
import shared.OneClickObservables
import shared.StateSubject
import shared.toQuoteData

internal class PipestoneOneClickObservablesImpl(
    private val model: OneClickModel,
    initiallyEnabled: Boolean,
) : OneClickObservables {
    private val stateSubject: StateSubject<MigrationKey> = StateSubject.createDefault(MigrationKey.initial())
    override val enabled: StateSubject<Boolean> = StateSubject.createDefault(initiallyEnabled)
    override val loading: StateSubject<Boolean> = StateSubject.createDefault(false)

    /**
     * Each get builds a new Flow, so every collector registers a separate model listener.
     */
    override val errors: Flow<OneClickError> get() = Flow.create { subscribeState(it) }
    override val state: Flow<MigrationKey> get() = stateSubject

    override val orderEvents: Flow<Any> get() = Flow.create { subscribeOrderEvents(it) }
    /**
     * Only the permanent listener is removed here. Listeners added per subscription go away only
     * when those subscriptions are cancelled.
     */
    override fun close() {
        model.removeListener(quantityListener)
    }

    private fun updateState(update: (MigrationKey) -> MigrationKey) {
        // If the subject holds no value, this starts from MigrationKey.initial() and then
        // publishes the updated copy.
        stateSubject.onNext(update(stateSubject.getValue() ?: MigrationKey.initial()))
    }

    private fun subscribeState(emitter: EventEmitter<OneClickError>) {
        val listener = EmitterErrorListener(emitter)
        model.addListener(listener)
        emitter.setCancellable { unsubscribeState(listener) }
    }

    private fun unsubscribeState(l: EmitterErrorListener) = model.removeListener(l)

    private fun subscribeOrderEvents(emitter: EventEmitter<Any>) {
        val listener = QuoteListener(this, emitter)
        model.addListener(listener)
        emitter.setCancellable { unsubscribeOrderEvents(listener) }
    }

    private fun unsubscribeOrderEvents(lst: QuoteListener) = model.removeListener(lst)

    private val quantityListener: OneClickModel.Listener = object : OneClickListenerAdapter() {
        override fun onQuantityError(error: ErrorTO) {
            // Any error other than NO_ERROR sets the flag, and a NO_ERROR callback clears it.
            updateState { it.copy(hasQuantityError = error != ErrorTO.NO_ERROR) }
        }

        override fun onDefaultValueReceived(quantity: String) {
            updateState { it.copy(quantity = quantity) }
        }

        override fun onMinIncrementChanged(value: Long) {
            // 2 = numeric input, 8194 = numeric input with a decimal point
            val inputType = if (Decimal.compare(value, 1L) == 0 || Decimal.scale(value) <= 0) 2 else 8194
            updateState { it.copy(minIncrement = inputType) }
        }
    }

    /**
     * This must stay below the quantityListener declaration. Initializers run in text order, so if
     * it came first the listener would not be assigned yet when registered.
     */
    init {
        model.addListener(quantityListener)
    }

    class EmitterErrorListener(private val emitter: EventEmitter<OneClickError>) : OneClickListenerAdapter() {
        override fun onRequestError(error: ErrorTO) {
            // NO_ERROR callbacks emit nothing, so this stream carries only failures.
            if (error != ErrorTO.NO_ERROR) emitter.onNext(OneClickError(error.message))
        }

        override fun onQuantityError(error: ErrorTO) {
            if (error != ErrorTO.NO_ERROR) emitter.onNext(OneClickError(error.message))
        }
    }

    class QuoteListener(private val impl: PipestoneOneClickObservablesImpl, private val emitter: EventEmitter<Any>) : OneClickListenerAdapter() {
        override fun onQuoteReceived(quote: QuoteTO) {
            emitter.onNext(quote.toQuoteData())
        }

        override fun onIssueReceived(issueDetails: OrderIssueDetailsTO) {
            // Receiving issue details ends the loading state that onRequestStarted set.
            impl.loading.onNext(false)
        }

        override fun onRequestError(error: ErrorTO) {
            // No error, a non-fatal error or a soft error keeps one-click enabled. Any other
            // request error disables it.
            if (error == ErrorTO.NO_ERROR || error == OneClickModel.NON_FATAL_ERROR || error == OneClickModel.SOFT_ERROR) {
                return
            }
            impl.enabled.onNext(false)
        }

        override fun onRequestStarted() {
            impl.loading.onNext(true)
        }
    }
}
