/*
 * Turns the selected order, the order list and the account into the detail screen state for an OCO
 * order pair. Each time any of these inputs or loadingSubject emits, the state is recomputed, and
 * a visible overlay from loadingSubject is shown instead of the content until it is hidden.
 * Building the content stores the displayed order in pendingOrder, and the cancel and modify
 * actions later read it. The first order received is announced on the event bus, and a matching
 * release event is posted when unsubscribeOrder runs.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.oco

import android.content.res.Resources
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.base.AbstractOrderDetailsExchange
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.base.OrderScreenState
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.DetailsRow
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import q.DetailRow
import q.EventBus
import q.LV
import q.OcoOrderCancelPerformer
import q.OrderDetailsTitleExchange
import q.OrderFormatter
import q.OrderSelectionEvent
import app.core.StringRes
import q.SymbolOrderEvent

/**
 * The cancel performer, modify callback and close callback are only passed on to the base class.
 * The order list, account list and account observable are kept here for building the state.
 */
class OcoOrderDetailsExchangeImpl(
    private val resources: Resources,
    private val observableOrderList: LV<List<OrderTO>>,
    private val observableAccountList: LV<List<AccountTO>>,
    private val accountObservable: LV<AccountTO>,
    ocoOrderCancelPerformer: OcoOrderCancelPerformer,
    onModifyOrder: (OrderTO) -> Unit,
    closeOrderDetail: () -> Unit,
    orderObservable: LV<OrderTO>,
    miniChartData: LV<Double>,
) : AbstractOrderDetailsExchange(
    orderObservable = orderObservable,
    resources = resources,
    miniChartData = miniChartData,
    onModifyOrder = onModifyOrder,
    orderCancelPerformer = ocoOrderCancelPerformer,
    closeOrderDetail = closeOrderDetail
), OcoOrderDetailsExchange {

    /**
     * The title is built from its own subscription to the order list, accounts and selected order,
     * separately from the screen state below.
     */
    override val titleExchange: OrderDetailsTitleExchange = OcoOrderDetailsTitleExchangeImpl(
        observableOrderList = observableOrderList,
        observableAccountList = observableAccountList,
        orderObservable = orderObservable,
        resources = resources
    )
    /**
     * Order last rendered as content. It stays null until the first content state is built, so
     * cancelOrder and modifyOrder do nothing before then.
     */
    private var pendingOrder: OrderTO? = null

    // Symbol and order id of the order announced as selected, cleared on dispose
    private var subscribedOrderKey: Pair<String, String>? = null

    /**
     * Calls the base class overload with the remembered order, so the action applies to the order
     * currently on screen.
     */
    override fun cancelOrder() {
        pendingOrder?.let { cancelOrder(it) }
    }

    override fun createStateObservable(): LV<OrderScreenState.OrderDetailsState> {
        return LV.m(
            observableOrderList,
            accountObservable,
            orderObservable.y(::onNext).v { unsubscribeOrder() },
            loadingSubject
        ) { orderList, account, order, ocoOrderAction ->
            when (ocoOrderAction) {
                is OrderScreenState.OrderDetailsState.OverlayState -> {
                    // Only a visible overlay replaces the content. A hidden overlay or any other
                    // loading value leads to a rebuild of the content from the other three inputs.
                    if (ocoOrderAction.isVisible)
                        ocoOrderAction
                    else buildOcoAction(orderList, account, order)
                }
                else -> buildOcoAction(orderList, account, order)
            }
        }
    }

    override fun modifyOrder() {
        pendingOrder?.let {
            modifyOrder(it)
        }
    }

    /**
     * subscribedOrderKey works as a latch. An event is posted only for the first order seen after
     * construction or after unsubscribeOrder, so later emissions, even of a different order, post
     * nothing.
     */
    private fun onNext(order: OrderTO) {
        order.takeUnless { subscribedOrderKey != null }
            ?.let {
                subscribedOrderKey = it.instrument.symbol to it.orderId
                EventBus.getInstance().post(OrderSelectionEvent(it.instrument.symbol, it.orderId))
            }

    }

    /**
     * Posts the release event for the stored key, if there is one, and then clears it. A repeated
     * call posts nothing, and the next order can be announced again.
     */
    private fun unsubscribeOrder() {
        subscribedOrderKey?.let { (symbol, orderId) ->
            EventBus.getInstance().post(SymbolOrderEvent(symbol, orderId))
        }
        subscribedOrderKey = null
    }

    private fun buildOcoAction(
        orderList: List<OrderTO>,
        account: AccountTO,
        order: OrderTO,
    ): OrderScreenState.OrderDetailsState.ContentState {
        val orderId = order.orderId
        val orderGroupId = order.orderGroupId

        // The other order of the same OCO group
        val order2 = orderList
            .asSequence()
            .find { it.orderId != orderId && it.orderGroupId == orderGroupId }
            ?: OrderTO.EMPTY
        // When the list holds no other order with the same group id and a different id, order2 is
        // OrderTO.EMPTY, and the second label and name are built from it.
        val firstLabel = resources.getString(
            StringRes.order_label, order.orderCode
        )
        val secondLabel = resources.getString(
            StringRes.order_label, order2.orderCode
        )
        val firstName = order.type.name()
        val secondName = order2.type.name()
        val labels = OcoOrderDetailsExchange.OcoOrderDetailsLabels(
            firstLabel = firstLabel,
            secondLabel = secondLabel,
            firstName = firstName,
            secondName = secondName
        )
        // The action buttons are visible only while the order is active.
        val isActive = order.isActive
        val title = order.side.name()
        val detailRows = buildDetailRows(account, order)
        return OrderScreenState.OrderDetailsState.ContentState(
            isActionsVisible = isActive,
            title = title,
            labels = labels,
            detailRows = detailRows
        )
    }


    private fun buildDetailRows(account: AccountTO, order: OrderTO): List<DetailRow> {
        // Side effect: remembers the displayed order so that cancel and modify act on the order
        // the user sees.
        pendingOrder = order
        return buildList {
            add(DetailRow(
                title = resources.getString(StringRes.details_order_type_title),
                value = DetailsRow.DetailValue(value = resources.getString(StringRes.details_order_type_oco))
            ))
            // Size is listed only for non-spread-bet accounts. With the branch below, a spread-bet
            // account gets three rows (type, spread-bet quantity, date) and any other account gets
            // four (type, size, quantity, date).
            if (account.stakeType != StakeTypeEnum.SPREAD_BET) {
                add(DetailRow(
                    title = resources.getString(StringRes.details_size_title),
                    value = DetailsRow.DetailValue(
                        value = OrderFormatter.formatSize(
                            order.quantity,
                            account.currency.code,
                            order.instrument
                        )
                    )
                ))
            }
            // For spread bets the account currency code goes into the row title. The plain
            // quantity instead passes the code to the formatter.
            if (account.stakeType == StakeTypeEnum.SPREAD_BET) {
                add(DetailRow(
                    title = resources.getString(StringRes.details_spread_bet_quantity_title, account.currency.code),
                    value = DetailsRow.DetailValue(
                        value = OrderFormatter.formatSpreadBetQuantity(order.quantity)
                    )
                ))
            } else {
                add(DetailRow(
                    title = resources.getString(StringRes.details_quantity_title),
                    value = DetailsRow.DetailValue(
                        value = OrderFormatter.formatQuantity(order.quantity, account.currency.code, order.instrument)
                    )
                ))
            }
            // The date row always comes last.
            add(DetailRow(
                title = resources.getString(StringRes.details_date_title),
                value = DetailsRow.DetailValue(formatDate(order.time))
            ))
        }
    }
}
