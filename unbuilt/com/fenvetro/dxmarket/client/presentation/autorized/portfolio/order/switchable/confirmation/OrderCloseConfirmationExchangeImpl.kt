/*
 * Supplies the cancel-confirmation dialog for one order item by merging two sources into one State
 * stream. The first order list from ordersData becomes a one-order or two-order confirmation. Each
 * close() call pushes into a subject, which starts closeOrder for the item's orderId and maps its
 * results to Loading, Dismissed or Error. The PublishSubject drops any close() calls made before
 * state is subscribed.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.confirmation

import com.fenvetro.dxmarket.client.data.transport.orders.OrderData
import com.fenvetro.dxmarket.client.data.transport.orders.OrdersActions
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.base.OrderViewType
import com.fenvetro.aurora.mobile.android.R
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.PublishSubject
import app.core.AppColors
import shared.OrderItem
import shared.TextValue
import shared.TextValue.TextValueBuilder
import shared.abs
import shared.addDetails
import shared.addSide
import shared.format

class OrderCloseConfirmationExchangeImpl(
    private val item: OrderItem,
    ordersData: Observable<List<OrderData>>,
    private val closeOrder: (String) -> ObservableSource<OrdersActions.Result>
) : OrderCloseConfirmationExchange {
    /**
     * Carries Confirm presses. Only the fact of an emission matters, not its Boolean value.
     */
    private val subject = PublishSubject.create<Boolean>()

    override val state: Observable<OrderCancelConfirmationDialog.State> =
        Observable.merge(
            ordersData.take(1).map { buildConfirmationState(it) },
            subject.flatMap { closeOrder(item.orderId) }.map {
                when (it) {
                    OrdersActions.Result.InProgress -> OrderCancelConfirmationDialog.State.Loading
                    OrdersActions.Result.Done -> OrderCancelConfirmationDialog.State.Dismissed
                    is OrdersActions.Result.Failure -> OrderCancelConfirmationDialog.State.Error(it.message)
                }
            }
        )

    override fun close() {
        subject.onNext(true)
    }

    private fun buildConfirmationState(list: List<OrderData>): OrderCancelConfirmationDialog.State {
        // If the item's order is not in the list, OrderData.empty() is used instead of failing.
        val target = list.find { it.id == item.orderId } ?: OrderData.empty()

        // Orders that share a non-empty groupId are shown as a pair. For example, if orders 1 and
        // 2 are both in group g and item.orderId is 1, order1 describes order 1 and order2
        // describes order 2.
        return if (target.groupId.isNotEmpty()) {
            // the other order of the same group
            val linked = list.find {
                it.id != item.orderId &&
                        it.groupId == target.groupId
            } ?: OrderData.empty()

            OrderCancelConfirmationDialog.State.OcoConfirmation(
                instrumentName = target.instrumentData.name,
                order1 = buildOrder(target),
                order2 = buildOrder(linked)
            )
        } else {

            OrderCancelConfirmationDialog.State.Confirmation(
                instrumentName = target.instrumentData.name,
                order = buildOrder(target)
            )
        }
    }

    private fun buildOrder(data: OrderData): TextValue {
        val orderType = OrderViewType.from(data.orderType)
        val expiration = OrderViewExpiration.from(data.expiration)

        return TextValueBuilder().apply {
            // The side comes from remainingSize, while the size text uses its absolute value, so a
            // remainingSize of -5 is formatted from 5.
            addSide(OrderViewSide.from(data.remainingSize))
            addString(R.string.size_label)
            addDetails(data.remainingSize.abs().format(), orderType, expiration)
            addString(R.string.size_label)

            addString(R.string.size_label)
            // The chain ID is added at the end in the secondary text color.
            addText("ID " + data.chainId, AppColors.textSecondary)
        }.build()
    }
}
