/*
 * Drives the cancel confirmation for one order as a single state stream. The first order list is
 * turned into a one-order or grouped two-order summary. Each confirm call starts closeOrder for
 * the order id, and its results are mapped to dialog states. Both sources are merged, so the
 * summary comes first and cancellation progress follows it.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewType
import io.reactivex.subjects.PublishSubject
import app.core.ColorRes
import app.core.OrderListItemState
import app.core.OrderData
import app.core.StringResources
import app.core.StyledText
import app.core.OrderCancelResolver
import app.core.abs
import app.core.appendQuantityTypeAndExpiration
import app.core.appendSide
import app.core.toDisplayString
import io.reactivex.Observable

class OrderCancelConfirmation(
    private val item: OrderListItemState,
    ordersData: Observable<List<OrderData>>,
    private val closeOrder: (String) -> Observable<OrderCancelResolver.ResolveResult>
) : SwitchableOrderConfirmation {

    /**
     * Emits once per confirm call, and its Boolean value is never read. As a PublishSubject it
     * does not replay, so a confirm made before anything subscribes to state is lost.
     */
    private val subject = PublishSubject.create<Boolean>()
    /**
     * Because of take(1), later order list updates never redraw the summary. switchMap drops the
     * previous closeOrder stream when confirm fires again, so only the newest cancellation
     * reports.
     */
    private val state: Observable<OrderCancelConfirmationDialog.State> = Observable.merge(
        ordersData
            .take(1)
            .map(::findState),
        subject
            .switchMap { closeOrder(item.id) }
            .map(::mapResult)
    )

    override fun getState(): Observable<OrderCancelConfirmationDialog.State> = state

    override fun confirm() {
        subject.onNext(true)
    }

    private fun findState(list: List<OrderData>): OrderCancelConfirmationDialog.State {
        // An order that is not in the list falls back to OrderData.empty instead of failing.
        val leadingOrder = list.firstOrNull { it.id == item.id } ?: OrderData.empty
        // An order with a group id is shown together with the other order of the same group
        return if (leadingOrder.groupId.isNotEmpty()) {
            // The partner is the first other order sharing the group id; if there is none,
            // OrderData.empty fills the second line.
            val secondOrder = list.firstOrNull { it.id != item.id && it.groupId == leadingOrder.groupId }
                ?: OrderData.empty
            OrderCancelConfirmationDialog.State.OcoConfirmation(
                instrumentName = leadingOrder.instrumentData.name,
                order1 = leadingOrder.toStyledText(),
                order2 = secondOrder.toStyledText()
            )
        } else {
            OrderCancelConfirmationDialog.State.Confirmation(
                instrumentName = leadingOrder.instrumentData.name,
                order = leadingOrder.toStyledText()
            )
        }
    }

    private fun mapResult(result: OrderCancelResolver.ResolveResult): OrderCancelConfirmationDialog.State =
        when (result) {
            OrderCancelResolver.ResolveResult.Idle -> OrderCancelConfirmationDialog.State.Loading
            OrderCancelResolver.ResolveResult.Loading -> OrderCancelConfirmationDialog.State.Dismissed
            is OrderCancelResolver.ResolveResult.Failure -> OrderCancelConfirmationDialog.State.Error(result.message)
        }

    /**
     * Puts the side taken from the sign of remainingSize first, then the absolute size with type
     * and expiration, then the chain id in the id colour; for example, -5 shows size 5 after its
     * side.
     */
    private fun OrderData.toStyledText(): StyledText {
        val viewType = OrderViewType.fromType(orderType)
        val orderExp = OrderViewExpiration.fromExpiration(expiration)

        return StyledText.Builder().apply {
            appendSide(OrderViewSide.fromQuantity(remainingSize))
            appendLabel(StringResources.orderTextSeparator)
            appendQuantityTypeAndExpiration(remainingSize.abs().toDisplayString(), viewType, orderExp)
            appendLabel(StringResources.orderTextSeparator)
            appendLabel(StringResources.orderTextSeparator)
            appendText("ID $chainId", ColorRes.orderIdColor)
        }.build()
    }

}
