/*
 * Builds the OCO order details screen state: observeState combines the order list, the account,
 * the current order and the action state, and on each emission either keeps a locked action or
 * rebuilds the content through buildOcoAction. buildOcoAction pairs the current order with the
 * other order of its group for the top and bottom texts, then adds the rows from buildDetailRows.
 * Subscribing to the current order registers a details tracking route once, and disposing that
 * subscription sends the matching stop route. buildDetailRows stores the last order it used, which
 * refreshOrder later passes to modifyOrder and dispose clears.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco

import android.content.Context
import android.content.res.Resources

import app.core.ActionHandle
import app.core.Feed
import app.core.ManagerHolder
import io.reactivex.Observable
import core.OcoState
import core.OcoStateImpl
import app.core.OrderDetailsRoute
import app.core.OrderEditModel
import core.OrderTrackingStopRoute
import app.core.PriceFormatter
import core.QuantityFormatter
import app.core.ResourceIds
import app.core.WidgetModel

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardContentState
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.DetailsValue
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/**
 * OCO details combine the linked order with the current order's texts.
 * In: linked orders, account, order, action state. Out: WidgetModel.OcoAction.
 */
class OcoOrderDetailsPresenter(
    private val resources: Resources,
    private val orderListObservable: Observable<List<OrderTO>>,
    private val accountListObservable: Observable<List<AccountTO>>,
    accountObservable: Observable<AccountTO>,
    context: Context,
    symbolFeed: Feed,
    ocoOrderCancelPerformer: ActionHandle,
    onModifyOrder: (OrderTO) -> Unit,
    closeOrderDetail: () -> Unit,
    orderObservable: Observable<OrderTO>,
    instrumentSymbol: String,
) : OrderEditModel(
    orderObservable = orderObservable,
    accountObservable = accountObservable,
    resources = resources,
    context = context,
    symbolFeed = symbolFeed,
    instrumentSymbol = instrumentSymbol,
    performModifyOrder = onModifyOrder,
    ocoOrderCancelPerformer = ocoOrderCancelPerformer,
    closeOrderDetail = closeOrderDetail
), OcoDetailsContract {
    private val context = context
    private val symbolFeed = symbolFeed
    /**
     * Receives the same order list and current order streams as observeState, plus the account
     * list, which in this class only this state uses.
     */
    override val ocoState: OcoState = OcoStateImpl(
        orderListObservable = orderListObservable,
        accountListObservable = accountListObservable,
        currentOrderObservable = orderObservable,
        resources = resources
    )
    /**
     * Instrument symbol and order id of the order whose tracking route is active; null means no
     * route is registered, so startTracking may register and stopTracking has nothing to do.
     */
    private var trackedOrderKey: Pair<String, String>? = null
    /**
     * Last order passed to buildDetailRows; refreshOrder reads it and dispose clears it.
     */
    private var order: OrderTO? = null

    /**
     * combineLatest emits nothing until all four sources have emitted once, then one resolved
     * action per emission of any source. The tracking hooks sit on the current-order stream, so
     * registration happens on its first item and the stop route is sent when the subscription is
     * disposed.
     */
    override fun observeState(): Observable<WidgetModel.OcoAction> = Observable
        .combineLatest(
            orderListObservable,
            accountObservable,
            orderObservable
                .doOnNext(::startTracking)
                .doOnDispose(::stopTracking),
            stateSubject
        ) { orders, account, currentOrder, action ->
            resolveOcoAction(
                orders = orders,
                account = account,
                currentOrder = currentOrder,
                previousAction = action
            )
        }

    /**
     * Does nothing before buildDetailRows has run or after dispose; otherwise it passes the last
     * rendered order to modifyOrder.
     */
    override fun refreshOrder() {
        order?.let(::modifyOrder)
    }

    override fun dispose() {
        // Releases the last order the rows were built for; the order itself stays live.
        order = null
    }

    /** A locked action is kept; otherwise the action is rebuilt from the latest data. */
    private fun resolveOcoAction(
        orders: List<OrderTO>,
        account: AccountTO,
        currentOrder: OrderTO,
        previousAction: WidgetModel.OcoAction
    ): WidgetModel.OcoAction {
        return when (previousAction) {
            is WidgetModel.OcoAction.Locked -> {
                // A Locked action whose isLocked() returns false no longer holds the screen, so it
                // is replaced by fresh content like any other action.
                if (previousAction.isLocked()) {
                    previousAction
                } else {
                    buildOcoAction(orders, account, currentOrder)
                }
            }

            else -> buildOcoAction(orders, account, currentOrder)
        }
    }

    private fun startTracking(order: OrderTO) {
        // Only the first order seen while no key is stored gets registered; later emissions, even
        // with another order id, leave the key and route unchanged until stopTracking clears it.
        if (trackedOrderKey == null) {
            trackedOrderKey = order.instrument.symbol to order.orderId
            ManagerHolder.registry.track(OrderDetailsRoute(order.instrument.symbol, order.orderId))
        }
    }

    private fun stopTracking() {
        // Without an active route there is nothing to stop.
        val key = trackedOrderKey ?: return
        // The stop route is built from the stored key, not the latest order, so it matches the
        // route that startTracking registered.
        ManagerHolder.registry.track(
            OrderTrackingStopRoute(
                instrument = key.first,
                orderId = key.second
            )
        )
        // Clearing the key lets the next subscription register a route again.
        trackedOrderKey = null
    }

    fun buildDetailRows(
        account: AccountTO,
        currentOrder: OrderTO
    ): List<CardContentState> {
        // Stored as a side effect, so every buildOcoAction call also updates the order that
        // refreshOrder will modify.
        order = currentOrder
        return mutableListOf<CardContentState>().apply {
            add(
                CardContentState(
                    title = resources.getString(ResourceIds.orderTypeTitle),
                    value = DetailsValue.TextValue(resources.getString(ResourceIds.ocoOrderType))
                )
            )
            // The size row appears only for non-spread-bet accounts, so spread-bet accounts get
            // three rows (type, spread-bet quantity, price) and others get four (type, size,
            // quantity, price).
            if (account.stakeType != StakeTypeEnum.SPREAD_BET) {
                add(
                    CardContentState(
                        title = resources.getString(ResourceIds.sizeTitle),
                        value = DetailsValue.TextValue(
                            QuantityFormatter.formatSize(
                                size = currentOrder.size,
                                currency = account.currency.code,
                                instrument = currentOrder.instrument
                            )
                        )
                    )
                )
            }
            add(
                if (account.stakeType == StakeTypeEnum.SPREAD_BET) {
                    // The title takes the account currency code as its format argument.
                    CardContentState(
                        title = resources.getString(
                            ResourceIds.spreadBetQuantityTitle,
                            account.currency.code
                        ),
                        value = DetailsValue.TextValue(
                            QuantityFormatter.formatSpreadBetQuantity(currentOrder.size)
                        )
                    )
                } else {
                    CardContentState(
                        title = resources.getString(ResourceIds.quantityTitle),
                        value = DetailsValue.TextValue(
                            QuantityFormatter.formatQuantity(
                                quantity = currentOrder.size,
                                currency = account.currency.code,
                                instrument = currentOrder.instrument
                            )
                        )
                    )
                }
            )
            // The price is formatted by formatPrice and then turned into pips text by
            // PriceFormatter.
            add(
                CardContentState(
                    title = resources.getString(ResourceIds.priceTitle),
                    value = DetailsValue.PipsValue(
                        PriceFormatter.toPipsText(formatPrice(currentOrder.price))
                    )
                )
            )
        }.toList()
    }

    fun buildOcoAction(
        orders: List<OrderTO>,
        account: AccountTO,
        currentOrder: OrderTO
    ): WidgetModel.OcoAction.Content {
        // If the group has no other order in the list, OrderTO.EMPTY is used, so the bottom texts
        // take their chain id and status from that object.
        val relatedOrder = findLinkedOrder(orders, currentOrder.orderId, currentOrder.orderGroupId)
        // canCancelCurrent follows isEditable, and reason carries the name of the order's
        // expiration enum.
        return WidgetModel.OcoAction.Content(
            canCancelCurrent = currentOrder.isEditable,
            reason = currentOrder.expirationEnum.name(),
            ocoTexts = OcoDetailsContract.OcoOrderTexts(
                topValue = resources.getString(ResourceIds.orderChainIdFormat, currentOrder.orderChainId),
                bottomValue = resources.getString(ResourceIds.orderChainIdFormat, relatedOrder.orderChainId),
                topStatus = statusLabel(currentOrder.status),
                bottomStatus = statusLabel(relatedOrder.status),
            ),
            rows = buildDetailRows(account, currentOrder)
        )
    }

    /** The other order of the same group, or [OrderTO.EMPTY] if there is none. */
    fun findLinkedOrder(
        orders: List<OrderTO>,
        orderId: String,
        orderGroupId: String
    ): OrderTO = orders
        .firstOrNull {
            // Takes the first match, so in a group of more than two orders only one is returned.
            // Example: for current order id 1 in group g, with orders 1/g, 2/g and 3/h, the result
            // is order 2.
            it.orderId != orderId && it.orderGroupId == orderGroupId
        } ?: OrderTO.EMPTY

    /**
     * Known statuses map to localized strings; any other value falls back to the enum's own name,
     * which is not localized.
     */
    fun statusLabel(status: OrderStatusEnum): String = when (status) {
        OrderStatusEnum.NEW -> resources.getString(ResourceIds.statusNew)
        OrderStatusEnum.WORKING -> resources.getString(ResourceIds.statusWorking)
        OrderStatusEnum.PARTIALLY_FILLED -> resources.getString(ResourceIds.statusPartiallyFilled)
        OrderStatusEnum.FILLED -> resources.getString(ResourceIds.statusFilled)
        OrderStatusEnum.CANCELED -> resources.getString(ResourceIds.statusCanceled)
        OrderStatusEnum.REJECTED -> resources.getString(ResourceIds.statusRejected)
        OrderStatusEnum.EXPIRED -> resources.getString(ResourceIds.statusExpired)
        OrderStatusEnum.PENDING_CANCEL -> resources.getString(ResourceIds.statusPendingCancel)
        OrderStatusEnum.PENDING_REPLACE -> resources.getString(ResourceIds.statusPendingReplace)
        OrderStatusEnum.REPLACED -> resources.getString(ResourceIds.statusReplaced)
        else -> status.name()
    }
}
