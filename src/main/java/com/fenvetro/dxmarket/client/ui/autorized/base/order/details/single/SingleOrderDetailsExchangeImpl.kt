/*
 * Turns the account and order streams into what the single order details screen shows, and runs
 * its modify and cancel actions. orderObservable feeds indicationState directly and, filtered to
 * found orders, the chart header, protection and content blocks. indicationState also stores the
 * last found order, so both actions do nothing until someone subscribes to it and a found order
 * arrives. A cancel raises cancelRunning to cover the screen; on failure it lowers it and pushes a
 * message.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single

import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.content.res.Resources
import app.core.ActionHandle
import app.core.ChartEvents
import app.core.ColorRes
import app.core.ContentState
import app.core.Feed
import app.core.PriceFormatter
import app.core.ProtectionStateSource
import app.core.RequestState
import app.core.StyledText
import app.core.WidgetModel
import app.core.abs
import app.core.buildSideDescription
import app.core.fromLong
import app.core.requestObservable
import app.core.toDisplayString
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import com.fenvetro.dxmarket.client.ui.autorized.base.ProtectionStateViewModel
import com.fenvetro.dxmarket.client.ui.autorized.base.SymbolDetailsHeaderPresenter
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardContentState
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.DetailsValue
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The single order details screen's model over the account and order the flow matched in the
 * server's feeds (OrderTO.DEFAULT until the order is found). The primary action hands the order to
 * [onModifyOrder]; the secondary one sends its cancel and closes the screen once the server took it,
 * or shows the server's error.
 */
class SingleOrderDetailsExchangeImpl(
    private val accountObservable: Observable<AccountTO>,
    private val orderObservable: Observable<OrderTO>,
    private val symbolFeed: Feed,
    private val resources: Resources,
    private val context: Context,
    private val instrumentSymbol: String,
    private val closeOrderDetail: () -> Unit,
    private val onModifyOrder: (OrderTO) -> Unit,
    private val orderCancelPerformer: ActionHandle,
) : SingleOrderDetailsExchange {

    /** The order last shown; the actions do nothing before it is known. */
    private var order: OrderTO? = null
    /**
     * Starts false so combineLatest in indicationState can emit before any cancel; it stays true
     * from a cancel's start until that cancel fails.
     */
    private val cancelRunning = BehaviorSubject.createDefault(false)
    /**
     * A PublishSubject, so a message pushed while no one subscribes to messages() is lost.
     */
    private val messages = PublishSubject.create<StringContainer>()
    /**
     * Drops the OrderTO.DEFAULT placeholder, so header, protection and content only see a found
     * order; indicationState reads the unfiltered stream to show Idle.
     */
    private val foundOrder = orderObservable.filter { it != OrderTO.DEFAULT }

    /**
     * Built on the first chartExchange call and reused after, so every caller shares one
     * presenter.
     */
    private val header by lazy {
        SymbolDetailsHeaderPresenter(
            symbolFeed,
            context,
            accountObservable,
            orderObservable = foundOrder,
            mode = ChartParams.PortfolioViewMode.ORDERS,
            instrumentSymbol = instrumentSymbol,
            // Taking the order's line on the chart opens its editor, as Modify does.
            chartItemHandler = ChartEvents.Handler { item, action, _ -> if (action == 1 && (item as OrderTO).isEditable) onModifyOrder(item) },
        )
    }
    /**
     * Also lazy; each found order maps to its stop loss, take profit and instrument.
     */
    private val protection by lazy {
        ProtectionStateViewModel(foundOrder.map { DetailsProtectionView.ProtectionStateContent(it.stopLoss, it.takeProfit, it.instrument) })
    }
    /**
     * Recomputes the headline blocks for every found order the stream emits.
     */
    private val content = object : SingleOrderDetailsExchange.ContentExchange {
        override val state: Observable<ContentState> = foundOrder.map(::blocks)
    }

    override fun chartExchange() = header

    /** While a cancel runs the progress covers the screen; an order not found yet changes nothing. */
    override fun indicationState(): Observable<WidgetModel.IndicationState> =
        Observable.combineLatest(accountObservable, orderObservable, cancelRunning) { account, order, cancelling ->
            when {
                // Checked first, so a running cancel keeps the overlay whatever the order stream
                // emits meanwhile.
                cancelling -> WidgetModel.IndicationState.Loading(showOverlay = true)
                order == OrderTO.DEFAULT -> WidgetModel.IndicationState.Idle
                else -> {
                    // A side effect inside the combiner: the field the actions read is set only
                    // here, only while someone subscribes, and only for a found order.
                    this.order = order
                    WidgetModel.IndicationState.Loaded(order.isEditable, rows(account, order))
                }
            }
        }

    override fun contentExchange(): SingleOrderDetailsExchange.ContentExchange = content

    override fun protectionExchange(): ProtectionStateSource = protection

    override fun orderPrimaryAction() {
        order?.let(onModifyOrder)
    }

    /**
     * Returns at once when no order has been found, so no overlay is raised and no request is
     * sent.
     */
    override fun orderSecondaryAction() {
        val order = order ?: return
        // Raised before the request so the overlay shows while it is outstanding.
        cancelRunning.onNext(true)
        orderCancelPerformer.requestObservable(OrderCancelRequest().apply { cancelOrderId = order.orderId })
            .observeOn(AndroidSchedulers.mainThread()) // the answer comes on the session's thread
            .subscribe { state ->
                when (state) {
                    is RequestState.Performed<*, *> -> {
                        // An error equal to ErrorTO.EMPTY means the server took the cancel; any
                        // other error's message goes into the text shown.
                        val error = (state.response as OrderCancelResponse).error
                        if (error == ErrorTO.EMPTY) {
                            // cancelRunning stays true here, so the overlay holds until the screen
                            // closes.
                            closeOrderDetail()
                        } else {
                            messages.onNext(StringContainer(resources.getString(R.string.order_details_cancel_failed, error.message)))
                            // Lowering it lets indicationState return to Loaded and the actions
                            // work again.
                            cancelRunning.onNext(false)
                        }
                    }
                    is RequestState.Lost<*> -> {
                        // Lost in transport: a generic message with no server text, then the
                        // overlay lifts; other request states change nothing.
                        messages.onNext(StringContainer(R.string.order_details_request_failed))
                        cancelRunning.onNext(false)
                    }
                    else -> Unit
                }
            }
    }

    override fun messages(): Observable<StringContainer> = messages

    /**
     * Quantity shows the absolute size, so a size of -5 reads 5 and the sign appears only as the
     * side in blocks. The id row prefers the chain id, falling back to the order id when it is
     * empty.
     */
    private fun rows(account: AccountTO, order: OrderTO): List<Any> = listOf(
        CardContentState(resources.getString(R.string.order_details_quantity_title), DetailsValue.TextValue(fromLong(order.size).abs().toDisplayString())),
        CardContentState(resources.getString(R.string.order_details_status_title), DetailsValue.TextValue(order.status.name)),
        CardContentState(resources.getString(R.string.order_details_price_title), DetailsValue.PipsValue(price(order))),
        CardContentState(resources.getString(R.string.order_details_id_title), DetailsValue.TextValue(order.orderChainId.ifEmpty { order.orderId })),
    )

    /** The order's side, its price and its status. */
    internal fun blocks(order: OrderTO) = ContentState(
        firstValue = buildSideDescription(OrderViewSide.fromQuantity(fromLong(order.size))),
        firstTitle = StyledText.Builder().appendLabel(R.string.order_details_order_title).build(),
        secondValue = price(order),
        secondTitle = resources.getString(R.string.order_details_price_title),
        thirdValue = StyledText.Builder().appendText(order.status.name, ColorRes.detailsColor).build(),
        thirdTitle = resources.getString(R.string.order_details_status_title),
    )

    /**
     * Shared by rows and blocks: the order's price formatted to its instrument's precision, with
     * the pips at the end.
     */
    private fun price(order: OrderTO): PipsText = PriceFormatter.formatPips(order.price, order.instrument.precision, PipsText.Direction.End)
}
