package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco

import android.content.Context
import android.content.res.Resources
import app.core.ActionHandle
import app.core.ContentState
import app.core.Feed
import app.core.WidgetModel
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsExchangeImpl
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The OCO order details screen's model: the shown order as on the single order screen (header,
 * blocks, modify, cancel), with the other order of its group (the first other one in the orders
 * list, OrderTO.DEFAULT if none) beside it.
 */
class OcoOrderDetailsExchangeImpl(
    private val resources: Resources,
    private val orderListObservable: Observable<List<OrderTO>>,
    accountListObservable: Observable<List<AccountTO>>,
    accountObservable: Observable<AccountTO>,
    context: Context,
    symbolFeed: Feed,
    ocoOrderCancelPerformer: ActionHandle,
    onModifyOrder: (OrderTO) -> Unit,
    closeOrderDetail: () -> Unit,
    private val orderObservable: Observable<OrderTO>,
    instrumentSymbol: String,
) : OcoOrderDetailsExchange {

    private val order = SingleOrderDetailsExchangeImpl(
        accountObservable, orderObservable, symbolFeed, resources, context, instrumentSymbol,
        closeOrderDetail, onModifyOrder, ocoOrderCancelPerformer,
    )
    private val linkedOrder = Observable.combineLatest(orderListObservable, orderObservable) { orders, current ->
        orders.firstOrNull { it.orderId != current.orderId && it.orderGroupId == current.orderGroupId } ?: OrderTO.DEFAULT
    }
    private val blocks = object : OcoOrderBlocks {
        // the feeds answer on the session's thread: the blocks views take them on the main thread
        override fun first(): Observable<ContentState> = order.contentExchange().state.observeOn(AndroidSchedulers.mainThread())

        override fun second(): Observable<ContentState> =
            linkedOrder.filter { it != OrderTO.DEFAULT }.map(order::blocks).observeOn(AndroidSchedulers.mainThread())
    }

    override fun chartHeaderModel() = order.chartExchange()

    /** A running cancel shows the overlay; the pair shows once the shown order is known. */
    override fun viewState(): Observable<WidgetModel.State> =
        Observable.combineLatest(order.indicationState(), orderObservable, linkedOrder) { indication, current, linked ->
            when (indication) {
                is WidgetModel.IndicationState.Loading -> WidgetModel.State.Overlay(indication.showOverlay)
                is WidgetModel.IndicationState.Idle -> WidgetModel.State.Empty
                is WidgetModel.IndicationState.Loaded -> WidgetModel.State.Content(
                    isActionsEnabled = indication.actionsVisible,
                    title = resources.getString(R.string.order_details_oco_title),
                    ocoIdStates = OcoOrderDetailsExchange.OcoOrderIdStates(
                        ocoId1 = current.orderChainId.ifEmpty { current.orderId },
                        ocoId2 = linked.orderChainId.ifEmpty { linked.orderId },
                        status1 = current.status.name,
                        status2 = linked.status.name,
                    ),
                    statusViewState = current.expirationEnum.name,
                )
            }
        }.observeOn(AndroidSchedulers.mainThread()) // the feeds answer on the session's thread

    override fun orderBlocks(): OcoOrderBlocks = blocks

    override fun messages(): Observable<StringContainer> = order.messages()

    override fun onModifyClick() = order.orderPrimaryAction()

    override fun onCancelClick() = order.orderSecondaryAction()
}
