/*
 * Base for order detail screens that emits cancel error messages, a loading overlay flag and a
 * lazily built chart header for the order's instrument. cancelOrder posts an event, raises the
 * overlay and sends a cancel request. A response with NO_ERROR only closes the details. Any other
 * error publishes a message, lowers the overlay and then closes. A transport failure publishes a
 * generic message and lowers the overlay but leaves the screen open. modifyOrder posts an event
 * and then hands the order to the supplied callback.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.base

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsChartExchange
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsChartHeaderExchangeImpl
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.subjects.PublishSubject
import q.ErrorMessageResolver
import q.EventBus
import q.Flow
import q.InstrumentDataMapper
import q.ModifyOrderEvent
import q.OcoOrderCancelPerformer
import q.OrderCancelCallback
import q.OrderCancelEvent
import app.core.StringRes
import q.ValueSubject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Base implementation of [OrderScreenState]
 */
abstract class AbstractOrderDetailsExchange(
    val orderObservable: Flow<OrderTO>,
    private val resources: Resources,
    private val miniChartData: Flow<Any>,
    private val onModifyOrder: (OrderTO) -> Unit,
    private val orderCancelPerformer: OcoOrderCancelPerformer,
    private val closeOrderDetail: () -> Unit
) : OrderScreenState {

    /**
     * As a PublishSubject it delivers messages only to observers already subscribed when a message
     * is emitted, and it replays nothing to later subscribers.
     */
    private val subject: PublishSubject<StringContainer> = PublishSubject.create()

    /**
     * Seeded with an overlay of false, so the overlay starts hidden until a cancel begins.
     */
    val loadingSubject = ValueSubject.createDefault<OrderScreenState.OrderDetailsState.OverlayState>(
        OrderScreenState.OrderDetailsState.OverlayState(
            false
        )
    )

    override val stateObservable: Flow<Any>
        get() = subject

    /**
     * The header is created on first access and reused afterwards, and each order emission is
     * mapped to its instrument data.
     */
    override val detailsChartHeader: DetailsChartExchange by lazy {
        DetailsChartHeaderExchangeImpl(
            instrument = orderObservable.map { InstrumentDataMapper.toInstrumentData(it.getInstrument()) },
            miniChartData = miniChartData
        )
    }

    /**
     * The event is posted and the overlay raised before the request is sent, so the overlay is
     * already showing while the cancel is in flight.
     */
    fun cancelOrder(order: OrderTO) {
        EventBus.getInstance().post(OrderCancelEvent(order.getInstrument().getSymbol(), order.getOrderId()))
        loadingSubject.onNext(OrderScreenState.OrderDetailsState.OverlayState(true))

        val request = OrderCancelRequest()

        request.setOrderId(order.getOrderId())

        orderCancelPerformer.perform(request, object : OrderCancelCallback<OrderCancelRequest, OrderCancelResponse> {
            override fun onResponse(request: OrderCancelRequest, response: OrderCancelResponse) {
                onCancelResult(
                    request,
                    response
                )
            }

            override fun onError(request: OrderCancelRequest) {
                onCancelError(
                    request
                )
            }


            fun onCancelResult(request: OrderCancelRequest, response: OrderCancelResponse) {

                // On success the overlay is not lowered here, because the details are closed
                // straight away.
                when (response.getError()) {
                    ErrorTO.NO_ERROR -> {
                        closeOrderDetail()
                    }
                    else -> {
                        subject.onNext(getErrorMessage(response.getError()))
                        loadingSubject.onNext(OrderScreenState.OrderDetailsState.OverlayState(false))
                        closeOrderDetail()
                    }
                }

            }

            // Unlike an error response, this path does not close the details, so the user stays on
            // the order with the failure message.
            fun onCancelError(request: OrderCancelRequest) {
                subject.onNext(StringContainer(StringRes.orderCancelFailed))
                loadingSubject.onNext(OrderScreenState.OrderDetailsState.OverlayState(false))
            }
        })
    }

    /**
     * The resolved error text is inserted into the orderCancelErrorFormat string.
     */
    fun getErrorMessage(error: ErrorTO): StringContainer =
        StringContainer(resources.getString(StringRes.orderCancelErrorFormat, ErrorMessageResolver.resolve(resources, error)))


    /**
     * A time of 0 means no date. Any other value is read as epoch milliseconds and formatted with
     * a new formatter in the default locale, for example "05/03/24 14:30".
     */
    fun formatDate(time: Long): CharSequence = if (time == 0L) {
        resources.getString(StringRes.noDate)
    } else {
        SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault()).format(time)
    }


    /**
     * The event is posted before onModifyOrder runs.
     */
    fun modifyOrder(order: OrderTO) {
        EventBus.getInstance().post(ModifyOrderEvent(order.getInstrument().getSymbol(), order.getOrderId()))
        onModifyOrder(order)
    }
}
