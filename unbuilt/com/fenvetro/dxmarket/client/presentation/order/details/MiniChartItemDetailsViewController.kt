/*
 * Keeps the shared mini chart feed subscribed to the instrument of the item this controller
 * currently shows. Data reaches onDataChanged, is filtered by the subclass's isItemRelevant, and
 * its instrument is compared with the first instrument of the feed's current request. If they
 * differ, the listener is detached, a single-instrument request is set, and the listener is
 * reattached. The listener passes feed updates back into onDataChanged. onStop detaches the
 * listener and hides the content view, and onDestroy resets the feed to an empty request.
 * Order-cancel results go through a callback that reports errors and then defers to subclasses.
 */
package com.fenvetro.dxmarket.client.presentation.order.details

import android.content.Context
import android.view.View
import com.fenvetro.dxmarket.client.presentation.common.generic.IndicationHelper
import com.fenvetro.dxmarket.client.presentation.message.events.ShowErrorNotificationEvent
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.api.util.StringListTO
import shared.EventVisitor
import shared.Feed
import shared.FeedListener
import shared.FeedType
import app.core.NavigationIds
import shared.RequestCallback
import app.core.StringRes
import shared.UIEvent
import shared.ViewController
import shared.hide
import shared.show

/**
 * Controller with mini chart request
 */
abstract class MiniChartItemDetailsViewController(
    context: Context,
) : ViewController(context) {

    /**
     * Lazy, so the helper is built on first use rather than while this controller is still being
     * constructed.
     */
    private val indicationHelperLazy: Lazy<IndicationHelper> = lazy { IndicationHelper(context, this) }
    /**
     * Routes every feed update through the same onDataChanged path as item data.
     */
    private val feedListener = object : FeedListener.Base {
        override fun onFeedUpdated(feed: Feed<*>) {
            onDataChanged(feed.getData())
        }
    }

    var contentView: View? = null
    private val cancelCallback = object : RequestCallback {
        override fun onResponse(request: Any?, response: Any?) {
            onCancelResponse(request as OrderCancelRequest, response as OrderCancelResponse)
        }

        override fun onFailure(request: Any?) {
            onCancelError(request as OrderCancelRequest)
        }

        // Any error other than NO_ERROR is shown, but onCancelFinished still runs in both cases.
        fun onCancelResponse(request: OrderCancelRequest, response: OrderCancelResponse) {
            if (response.getError() != ErrorTO.NO_ERROR) {
                showError(response.getError(), StringRes.cancel_order_error)
            }
            onCancelFinished()
        }

        // A failed request hides the content view and posts a notification; onCancelFinished is
        // not called on this path.
        fun onCancelError(request: OrderCancelRequest) {
            hideView()
            getEventBus().post(ShowErrorNotificationEvent(this, StringRes.cancel_order_failed))
        }
    }

    protected abstract fun onCancelFinished()
    protected abstract val eventFilter: EventVisitor
    protected abstract fun isItemRelevant(data: Any?): Boolean
    protected abstract fun getInstrument(data: Any?): String

    override fun onDataChanged(data: Any?) {
        super.onDataChanged(data)
        // Without a feed provider or feed nothing is subscribed, though super has already seen the
        // data.
        val feed = feed ?: return
        if (!isItemRelevant(data)) return
        val instrument = getInstrument(data)
        // For example, if the request holds "X", new data for "X" leaves the feed alone, while
        // data for "Y" or an empty request triggers a resubscribe.
        if (isInstrumentChanged(instrument)) {
            feed.removeListener(feedListener)
            subscribeInstrument(instrument)
        }
    }

    private val indicationHelper: IndicationHelper
        get() = indicationHelperLazy.value

    override fun provideIndicationHelper(): IndicationHelper = indicationHelper

    override fun handleEvent(event: UIEvent): Boolean {
        // The subclass filter handles the event first; super only sees events the filter rejects.
        return event.accept(eventFilter) || super.handleEvent(event)
    }

    override fun createView(): View {
        // contentView is cached from the inflated view; if the id is absent it stays null and show
        // or hide do nothing.
        return super.createView().also { contentView = it.findViewById(NavigationIds.content_view) }
    }

    override fun onDestroy() {
        // Clears the shared feed's request so the instrument is no longer requested after this
        // controller is gone.
        feed?.setRequest(MiniChartRequestTO())
        super.onDestroy()
    }

    override fun onStop() {
        feed?.removeListener(feedListener)
        hideView()
        super.onStop()
    }

    /**
     * Looked up on every access instead of being cached.
     */
    private val feed: Feed<MiniChartRequestTO>?
        get() = getClient().getFeedProvider()?.getFeed(FeedType.MINI_CHART)

    private fun hideView() {
        contentView?.hide()
    }

    fun showView() {
        contentView?.show()
    }

    private fun isInstrumentChanged(instrument: String): Boolean {
        val feed = feed
        val request = feed?.getRequest() ?: MiniChartRequestTO.EMPTY
        // Only the first instrument is compared; a request with no instruments counts as changed.
        return request.getInstruments().firstOrNull()?.let { it != instrument } ?: true
    }

    private fun subscribeInstrument(instrument: String) {
        val feed = feed ?: return
        requestInstrument(feed, instrument)
        feed.addListener(feedListener)
    }

    private fun requestInstrument(feed: Feed<MiniChartRequestTO>, instrument: String) {
        val list = StringListTO(1)
        list.add(instrument)
        val request = MiniChartRequestTO(list)
        feed.setRequest(request)
    }
}
