package app.core

import android.content.Context
import android.view.View
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.ui.generic.ConnectionErrorIndicator
import com.fenvetro.dxmarket.client.ui.generic.IndicationHelper
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.pipestone.api.util.StringListTO

/**
 * Base class for mini-chart views.
 * Keeps the mini-chart feed subscribed to the symbol taken from incoming updates.
 *
 * Subclasses must implement:
 * - [createFeedController] — the controller returned by [getFeedController]
 * - [createEventProcessor] — the processor offered every event in [handleEvent]
 * - [isSymbolUpdate] — symbol update detection
 * - [extractSymbol] — symbol extraction from an update
 */
abstract class MiniChartViewBase(context: Context) : ViewController(context) {
    private var chartView: View? = null
    private val indicationHelper = IndicationHelper(context, this)
    private val feedListener = object : FeedEventSource.FeedCallback() {
        override fun onFeedChanged(feed: Feed) {
            onUpdate(feed.currentResult())
        }
    }
    /**
     * Both are built during construction, so subclass overrides of these factories run before the
     * subclass's own fields are initialised.
     */
    private val feedController: ConnectionErrorIndicator = createFeedController()
    private val requestFilter: UiEventVisitor = createEventProcessor()

    override fun handleEvent(event: UiEvent): Boolean {
        // The request filter gets the first chance at every event; the superclass only sees events
        // the filter does not accept.
        return event.dispatch(requestFilter) || super.handleEvent(event)
    }

    override fun onUpdate(updateObject: Any) {
        super.onUpdate(updateObject)
        if (isSymbolUpdate(updateObject)) {
            val newSymbol = extractSymbol(updateObject)
            // Returning here keeps the current subscription and listener untouched when the symbol
            // is the same, avoiding a needless re-request.
            if (!isSymbolChanged(newSymbol)) return
            // The listener is removed before re-subscribing so it is never registered twice on the
            // feed.
            getFeed()?.removeListener(feedListener)
            subscribeSymbol(newSymbol)
        }
    }

    fun getFeedController(): ConnectionErrorIndicator = feedController

    fun getFeed(): Feed? = getApi().getFeed(ConfigKeys.MINI_CHART_DETAILS)

    fun stopIndication() {
        chartView?.hide()
    }

    fun startIndication() {
        chartView?.show()
    }

    override fun createView(): View {
        val view = super.createView()
        chartView = view.findViewById<View?>(R.id.mini_chart)
        return view
    }

    override fun onActivate() {
        // An empty request is set on activation; a later symbol update then counts as changed and
        // triggers the subscription.
        getFeed()?.updateRequest(MiniChartRequestTO())
        super.onActivate()
    }

    override fun onDeactivate() {
        // Only the listener is detached here; the request stays on the feed until the next symbol
        // update replaces it.
        getFeed()?.removeListener(feedListener)
        stopIndication()
        super.onDeactivate()
    }

    override fun getIndicationHelper(): IndicationHelper = indicationHelper

    abstract fun createFeedController(): ConnectionErrorIndicator

    abstract fun createEventProcessor(): UiEventVisitor

    /** Check if the update object is a symbol update that should trigger a re-subscription. */
    abstract fun isSymbolUpdate(updateObject: Any): Boolean

    /** Extract the symbol from the update object. */
    abstract fun extractSymbol(updateObject: Any): String

    /** Check if the new symbol differs from the currently subscribed one. */
    fun isSymbolChanged(newSymbol: String): Boolean {
        // Without a request on the feed, the default request is compared instead
        val request = if ((getFeed()?.currentRequest() as MiniChartRequestTO?) != null) {
            getFeed()?.currentRequest() as MiniChartRequestTO?
        } else {
            MiniChartRequestTO.DEFAULT
        }
        // A request holding zero or several symbols is treated as changed, so any update
        // re-subscribes to a single symbol.
        val symbols = request!!.instruments
        if (symbols.size != 1) {
            return true
        }
        return symbols[0] != newSymbol
    }

    /** Perform feed subscription for the given symbol. */
    fun subscribeSymbol(symbol: String) {
        sendSymbolRequest(getFeed(), symbol)
        // The request is set before the listener is added, so the listener is attached to a feed
        // already asking for the new symbol.
        getFeed()?.addListener(feedListener)
    }

    fun sendSymbolRequest(feed: Feed?, symbol: String) {
        // The list is sized for exactly one symbol, matching the single-symbol check in
        // isSymbolChanged.
        val list = StringListTO(1)
        list.add(symbol)
        feed?.updateRequest(MiniChartRequestTO().apply { instruments = list })
    }
}
