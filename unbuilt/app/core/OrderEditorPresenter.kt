/*
 * Connects a one-click order trading model to four streams exposed as pending, success, failure
 * and cancelled. One listener folds quantity, precision, error and hint changes into an
 * InstrumentQuantityData snapshot. The other listener drives the loading flag, the latest quote
 * and the error flag. Both listeners attach on construction; reset detaches them, and subscribe
 * can attach them again.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal

class OrderEditorPresenter(
    private val model: OneClickOrderTradingModel,
    showError: Boolean,
) : OrderActions2 {

    private val stateSubject = StateSubject.createDefault(InstrumentQuantityData.empty())
    private val showErrorSubject = StateSubject.createDefault(showError)
    private val loadingSubject = StateSubject.createDefault(false)
    private val quoteSubject = StateSubject.create<QuoteInfo>()

    private val inputListener = EditorInputListener()
    private val orderListener = OrderEventListener()

    /**
     * Property initializers and init run in declaration order, so this must stay below the
     * subjects and listeners it relies on.
     */
    init {
        subscribe()
    }

    override val pending: StateSubject<Boolean> = loadingSubject
    override val success: StateSubject<QuoteInfo> = quoteSubject
    override val failure: StateSubject<Boolean> = showErrorSubject
    override val cancelled: StateSubject<InstrumentQuantityData> = stateSubject

    override fun reset() {
        model.unsubscribe(inputListener)
        model.unsubscribe(orderListener)
    }

    /**
     * Copies the current snapshot through the transform and publishes it, so each callback changes
     * only its own field. A null value falls back to an empty snapshot.
     */
    fun updateState(action: InstrumentQuantityData.() -> InstrumentQuantityData) {
        val current = stateSubject.value ?: InstrumentQuantityData.empty()
        stateSubject.onNext(current.action())
    }

    fun subscribe() {
        model.subscribe(inputListener)
        model.subscribe(orderListener)
    }

    private inner class EditorInputListener : NoOpOrderListener {
        override fun onQuantityChanged(quantity: String) {
            updateState { copy(quantity = quantity) }
        }

        override fun onPrecisionChanged(value: Long) {
            // A value that compares equal to 1 maps to 2, a positive exponent maps to 8194, and
            // anything else maps to 2.
            val precision = when {
                Decimal.compare(value, 1L) == 0 -> 2
                Decimal.getExponent(value) > 0 -> 8194
                else -> 2
            }
            updateState { copy(precision = precision) }
        }

        override fun onErrorChanged(error: ErrorTO) {
            updateState { copy(isError = error != ErrorTO.EMPTY) }
        }

        override fun onHintChanged(hint: String) {
            updateState { copy(hint = hint) }
        }
    }

    private inner class OrderEventListener : NoOpOrderListener {
        override fun onLoadingStarted() {
            loadingSubject.onNext(true)
        }

        override fun onQuoteReceived(quote: QuoteTO) {
            quoteSubject.onNext(QuoteMapper.toQuoteInfo(quote))
        }

        override fun onIssueDetailsReceived(issueDetails: OrderIssueDetailsTO) {
            // Only issue details clear the loading flag; a quote or an order error leaves it set.
            loadingSubject.onNext(false)
        }

        override fun onOrderError(error: ErrorTO) {
            // EMPTY and the model's two ignored errors leave the failure stream untouched.
            if (error != ErrorTO.EMPTY &&
                error != OneClickOrderTradingModel.IGNORED_ERROR_A &&
                error != OneClickOrderTradingModel.IGNORED_ERROR_B
            ) {
                showErrorSubject.onNext(false)
            }
        }
    }
}
