/*
 * Builds the header titles for an OCO order's detail screen: one for the order being shown and one
 * for the other order in its group. Both titles are built from an OrderTO in the same way. The
 * remaining size gives the quantity text and a sign label and colour. The price is formatted in
 * pips at the instrument's precision. The type name is combined with the OCO label and caption
 * strings. The group title's order comes from observeOcoOrder, which combines the order list, the
 * account list and the current order to find the order that shares its group id.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.oco

import android.content.res.Resources
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.data.transport.orders.toOrderData
import com.fenvetro.mobile.dx.library.pipstextview.PipsText
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import app.core.AppColors
import q.LV
import q.OcoOrderDetailsTitleExchange
import q.OrderDetailsTitle
import q.OrderTypeNames
import app.core.StringRes
import q.TextValue
import q.fW
import q.formatPips
import q.toDisplayText
import java.math.BigDecimal

class OcoOrderDetailsTitleExchangeImpl(
    private val orderListObservable: LV<List<OrderTO>>,
    private val accountListObservable: LV<List<AccountTO>>,
    private val orderObservable: LV<OrderTO>,
    private val resources: Resources
) : OcoOrderDetailsTitleExchange {
    /**
     * Title for the shown order. The sign text and the colour both come from the same remaining
     * size, so a zero, positive or negative size always gets a matching label and colour.
     */
    override val orderTitleObservable: LV<OrderDetailsTitle> = orderObservable
        .P { order ->
            val quantity = order.toOrderData().remainingSize
            OrderDetailsTitle(
                buildQuantityInfo(order.toOrderData().remainingSize),
                TextValue.Builder()
                    .appendResource(quantity.quantitySignText(), quantity.quantitySignColor())
                    .build(),
                formatPips(order.price, order.instrument.precision, PipsText.Mode.Regular),
                resources.getString(
                    StringRes.oco_order_title_format,
                    OrderTypeNames.getNameForType(resources, order),
                    resources.getString(StringRes.oco_order_label)
                ),
                TextValue.Builder().append(OrderTypeNames.getNameForType(resources, order)).build(),
                resources.getString(StringRes.oco_order_caption)
            )
        }

    /**
     * Same layout as orderTitleObservable, but for the sibling order found by observeOcoOrder.
     * Until a sibling is matched, it is built from OrderTO.EMPTY.
     */
    override val groupTitleObservable2: LV<OrderDetailsTitle> = observeOcoOrder()
        .P { order ->
            val quantity = order.toOrderData().remainingSize
            OrderDetailsTitle(
                buildQuantityInfo(order.toOrderData().remainingSize),
                TextValue.Builder()
                    .appendResource(quantity.quantitySignText(), quantity.quantitySignColor())
                    .build(),
                formatPips(order.price, order.instrument.precision, PipsText.Mode.Regular),
                resources.getString(
                    StringRes.oco_order_title_format,
                    OrderTypeNames.getNameForType(resources, order),
                    resources.getString(StringRes.oco_order_label)
                ),
                TextValue.Builder().append(OrderTypeNames.getNameForType(resources, order)).build(),
                resources.getString(StringRes.oco_order_caption)
            )
        }

    /**
     * Colours the remaining size by its sign using quantitySignColor. For example, a size of -5 is
     * coloured quantity_negative.
     */
    private fun buildQuantityInfo(remainingSize: ClientDecimal): TextValue {
        return TextValue.Builder()
            .append(remainingSize.toDisplayText(), remainingSize.quantitySignColor())
            .build()
    }

    /**
     * Returns the first order with the same group id but a different order id, which is the other
     * order of the group. It returns OrderTO.EMPTY when nothing matches, including when the list
     * is empty.
     */
    private fun findSiblingOrder(orderList: List<OrderTO>, orderValue: String, orderValue1: String): OrderTO {
        for (o in orderList)
            if (o.orderId != orderValue && o.orderGroupId == orderValue1) return o
        return OrderTO.EMPTY
    }

    /**
     * On each combined emission, this finds the sibling and keeps it only if its account key id
     * matches an account in the current account list. The captured var survives across emissions.
     * If the sibling vanishes or its account is absent, the previously matched order is emitted
     * again instead of EMPTY.
     */
    private fun observeOcoOrder(): LV<OrderTO> {
        // Keeps the last matched order between emissions
        var order = OrderTO.EMPTY

        return fW.b(orderListObservable, accountListObservable, orderObservable).P {
            val siblingOrder = findSiblingOrder(it.first, it.third.orderId, it.third.orderGroupId)
            for (account in it.second) {
                for (orderN in it.first) {
                    // If several entries match, the last hit in account-then-order loop order
                    // wins, because order is overwritten on every match.
                    if (orderN.accountKey.id == account.accountKey.id &&
                        orderN.orderId == siblingOrder.orderId
                    ) {
                        order = orderN
                    }
                }
            }

            order
        }

    }

    /**
     * Three-way split on comparison with zero. For example, 0 gives quantity_zero, 3 gives
     * quantity_positive and -2 gives quantity_negative.
     */
    private fun ClientDecimal.quantitySignColor(): Int {
        val compareTo = this.compareTo(DecimalNumber(BigDecimal.ZERO))
        return when {
            compareTo == 0 -> AppColors.quantity_zero
            compareTo > 0 -> AppColors.quantity_positive
            else -> AppColors.quantity_negative
        }
    }

    /**
     * Same split as quantitySignColor but returns a string resource id, so the label and the
     * colour agree for the same value.
     */
    private fun ClientDecimal.quantitySignText(): Int {
        val compareTo = this.compareTo(DecimalNumber(BigDecimal.ZERO))
        return when {
            compareTo == 0 -> StringRes.quantity_zero
            compareTo > 0 -> StringRes.quantity_positive
            else -> StringRes.quantity_negative
        }
    }
}
