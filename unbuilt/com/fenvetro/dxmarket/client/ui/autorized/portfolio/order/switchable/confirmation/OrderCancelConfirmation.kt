package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewType
import io.reactivex.subjects.PublishSubject
import app.core.ColorRes
import app.core.Order2
import app.core.OrderData2
import app.core.StringResources
import app.core.StyledText
import app.core.TextResolver
import app.core.abs
import app.core.appendOrderSummary
import app.core.appendSide
import app.core.format
import app.core.FR0
import io.reactivex.Observable

class OrderCancelConfirmation(
    private val item: Order2,
    ordersData: Observable<List<OrderData2>>,
    private val closeOrder: (String) -> FR0<TextResolver.ResolveResult>
) : SwitchableOrderConfirmation {

    private val subject = PublishSubject.create<Boolean>()
    /**
     * Merges the initial order view, taken from the first emission of the orders data only, with
     * the results of each confirm request.
     */
    override val state: Observable<OrderCancelConfirmationDialog.State> = Observable.Q(
        ordersData
            .e0(1)
            .P(::findState),
        subject
            .c0 { closeOrder(item.id) }
            .P(::mapResult)
    )

    override fun confirm() {
        subject.onNext(true)
    }

    private fun findState(list: List<OrderData2>): OrderCancelConfirmationDialog.State {
        // A missing order falls back to the empty placeholder rather than failing, so the dialog
        // still renders.
        val leadingOrder = list.firstOrNull { it.orderId == item.id } ?: OrderData2.empty
        // An order with a group id is shown together with the other order of the same group
        return if (leadingOrder.groupId.isNotEmpty()) {
            // The partner must share the group id but have a different order id; if absent, the
            // empty placeholder is shown as the second order.
            val secondOrder = list.firstOrNull { it.orderId != item.id && it.groupId == leadingOrder.groupId }
                ?: OrderData2.empty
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

    private fun mapResult(result: TextResolver.ResolveResult): OrderCancelConfirmationDialog.State =
        when (result) {
            // Idle maps to Loading and Loading maps to Dismissed; the pairing is deliberate, as
            // the dialog closes once the request is in progress.
            TextResolver.ResolveResult.Idle -> OrderCancelConfirmationDialog.State.Loading
            TextResolver.ResolveResult.Loading -> OrderCancelConfirmationDialog.State.Dismissed
            is TextResolver.ResolveResult.Failure -> OrderCancelConfirmationDialog.State.Error(result.message)
        }

    private fun OrderData2.toStyledText(): StyledText {
        val viewType = OrderViewType.of(orderType)
        val orderExp = OrderViewExpiration.of(expirationType)

        return StyledText.Builder().apply {
            // Side comes from the sign of the remaining size, while the summary shows its absolute
            // value; for example -5 shows as sell 5.
            appendSide(OrderViewSide.of(remainingSize))
            appendString(StringResources.separator)
            appendOrderSummary(remainingSize.abs().format(), viewType, orderExp)
            // Two separators in a row put extra spacing before the chain id.
            appendString(StringResources.separator)
            appendString(StringResources.separator)
            appendColored("ID $chainId", ColorRes.orderIdColor)
        }.build()
    }

}
