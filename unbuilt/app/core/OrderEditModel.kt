/*
 * Backs an order detail widget: it lazily builds a header presenter from the order, account and
 * symbol streams, and handles the cancel and modify actions. Cancelling tracks an analytics event,
 * switches stateSubject to loading and sends a cancel request. The request's callback either
 * closes the detail or publishes an error message on events and clears loading. Modifying only
 * tracks the click and hands the order to the supplied callback. formatTime and errorToMessage
 * turn raw values into display text.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.dxmarket.client.ui.autorized.base.BaseViewModel
import com.fenvetro.dxmarket.client.ui.autorized.base.SymbolDetailsHeaderPresenter
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.subjects.PublishSubject
import java.time.Instant
import java.time.ZoneId

internal abstract class OrderEditModel(
    val orderObservable: Observable<OrderTO>,
    val accountObservable: Observable<AccountTO>,
    private val resources: Resources,
    private val context: Context,
    private val symbolFeed: Feed<Tick>,
    private val instrumentSymbol: String,
    private val onModifyOrder: (OrderTO) -> Unit,
    private val orderCancelPerformer: ActionHandle<OrderCancelRequest, OrderCancelResponse>,
    private val closeOrderDetail: () -> Unit,
) : WidgetModel<WidgetModel.State> {
    /**
     * Source of events; it carries the StringContainer messages shown to the user after a failed
     * cancel.
     */
    private val orderSubject = PublishSubject.create<Any>()
    /**
     * Starts as not loading; cancelOrder sets it to true, and the failure paths set it back to
     * false.
     */
    val stateSubject = StateSubject.createDefault<State>(State.Loading(false))
    /**
     * The presenter is created on the first read of widget, not at construction.
     */
    private val widgetLazy = lazy { createPortfolioViewModel(this) }

    override val widget: BaseViewModel by widgetLazy
    override val events: Observable<Any> = orderSubject

    fun cancelOrder(order: OrderTO) {
        ManagerHolder.registry.track(
            OrderDetailsCancelClickEvent(
                instrument = order.instrument.symbol,
                orderId = order.orderId,
            )
        )

        // Loading is raised before the request starts, so a failure's reset comes after it.
        stateSubject.onNext(State.Loading(true))

        val cancel = OrderCancelRequest().apply {
            cancelOrderId = order.orderId
        }

        orderCancelPerformer
            .start(
                cancel,
                object : RequestCallback<OrderCancelRequest, OrderCancelResponse> {
                    override fun onResponse(
                        request: OrderCancelRequest,
                        response: OrderCancelResponse
                    ) {
                        handleResponse(request, response)
                    }

                    // A transport fault reports a generic request failure and leaves the detail
                    // open.
                    override fun onFault(request: OrderCancelRequest) {
                        showCancelled(request)
                    }

                    fun showCancelled(request: OrderCancelRequest) {
                        orderSubject.onNext(StringContainer(StringResources.requestFailed))
                        stateSubject.onNext(State.Loading(false))
                    }

                    fun handleResponse(
                        request: OrderCancelRequest,
                        response: OrderCancelResponse,
                    ) {
                        // An empty error means success: the detail closes without any message or
                        // loading reset.
                        if (response.error == ErrorTO.EMPTY) {
                            closeOrderDetail()
                            return
                        } else {
                            // On error, the message is published and loading is cleared before the
                            // detail is closed below.
                            orderSubject.onNext(errorToMessage(response.error))
                            stateSubject.onNext(State.Loading(false))
                        }

                        //hide order detail
                        closeOrderDetail()
                    }
                })
    }

    fun errorToMessage(error: ErrorTO): StringContainer {
        // The resolved text is inserted into the errorMessageFormat string resource before it is
        // wrapped.
        val errorMessageText = OrderErrorMessageResolver.resolveMessage(resources, error)
        val formatedErrorFmt = resources.getString(StringResources.errorMessageFormat, errorMessageText)
        return StringContainer(formatedErrorFmt)
    }

    fun formatTime(time: Long): CharSequence {
        // Zero means no time; for example, formatTime(0) returns the emptyTime resource instead of
        // the epoch start.
        if (time == 0L) {
            return resources.getString(StringResources.emptyTime)
        } else {
            // Epoch milliseconds are shown as a local date-time in the device's default zone.
            return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDateTime()
                .format(DateFormats.dateTimeFormatter())
        }
    }

    fun modifyOrder(order: OrderTO) {
        ManagerHolder.registry.track(
            OrderDetailsModifyClickEvent(
                instrument = order.instrument.symbol,
                orderId = order.orderId,
            )
        )
        // The click is tracked first, then the order is passed on unchanged.
        onModifyOrder(order)
    }

    /**
     * The presenter gets the order stream as its data and uses the ORDERS portfolio view mode.
     */
    private fun createPortfolioViewModel(h: OrderEditModel) =
        SymbolDetailsHeaderPresenter(
            symbolFeed,
            context,
            accountObservable,
            dataObservable = orderObservable,
            portfolioViewMode = ChartParams.PortfolioViewMode.ORDERS,
            symbol = instrumentSymbol,
        )
}
