/*
 * Drives market-order entry for one symbol through an order editor exchange. On creation it
 * listens to the exchange's editor feed and sends a PREPARE request, so validation details arrive
 * on a replaying subject. issue sends a MODIFY request with the stored quantity and side through
 * the performer. It holds the processing flag true until that request leaves its initial state or
 * fails. close cancels pending requests, then detaches from the feed and closes it.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.OrderEntryExchange
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class TradingDataImpl(private val exchange: OrderEntryExchange) : TradingData {
    private val feed = exchange.orderEditorFeed()
    /**
     * Replays the latest details to late subscribers; it holds no value until the feed first
     * answers.
     */
    private val details = BehaviorSubject.create<OrderValidationDetailsTO>()
    private val processing = BehaviorSubject.createDefault(false)
    private val requests = CompositeDisposable()

    /**
     * Volatile, so a quantity written on one thread is seen by issue on another.
     */
    @Volatile
    private var quantity = ""

    private val listener = object : FeedEventSource.FeedCallback() {
        // A result that is not an OrderEditorResponse, including null, is skipped.
        override fun onFeedChanged(feed: Feed) {
            (feed.currentResult() as? OrderEditorResponse)?.let { details.onNext(it.validationDetails) }
        }
    }

    init {
        // The feed prepares a market order of the symbol, so the server answers its quote and sizes.
        feed.addListener(listener)
        feed.updateRequest(request(OrderEditorActionEnum.PREPARE, MarketOrderTemplateTO()))
    }

    override fun details(): Observable<OrderValidationDetailsTO> = details

    override fun processing(): Observable<Boolean> = processing

    override fun setQuantity(quantity: String) {
        this.quantity = quantity
    }

    /**
     * One order at a time: a click while one is waiting, or with a quantity the rules do not
     * allow, sends nothing.
     */
    override fun issue(buy: Boolean) {
        val quantity = quantity.trim()
        // The flag blocks a second order while one is pending. The trimmed text must pass the
        // rules before Decimal.parse sees it; for example, " 1.5 " becomes "1.5" for both.
        if (processing.value == true || !exchange.orderEntryRules().allowsQuantity(quantity)) return
        val template = MarketOrderTemplateTO().apply {
            setQuantity(Decimal.parse(quantity))
            setOperation(if (buy) OrderOperationEnum.BUY else OrderOperationEnum.SELL)
        }
        // Set before subscribing, so an issue call arriving in the meantime already sees true.
        processing.onNext(true)
        // Any state after Initial, and also an error, clears the flag. The subscription is kept in
        // requests so that close can cancel it.
        requests.add(
            exchange.orderEditorPerformer().requestObservable(request(OrderEditorActionEnum.MODIFY, template))
                .filter { it !is RequestState.Initial }
                .subscribe({ processing.onNext(false) }, { processing.onNext(false) })
        )
    }

    override fun close() {
        // A request cancelled here never emits, so it never sets processing back to false.
        requests.clear()
        feed.removeListener(listener)
        feed.close()
    }

    private fun request(action: OrderEditorActionEnum, template: MarketOrderTemplateTO) = OrderEditorRequest().apply {
        val parameters = OrderEditorParametersTO().apply { setSymbol(exchange.symbol()) }
        setRequest(OrderEditorContextTO(), template, parameters, action)
    }
}
