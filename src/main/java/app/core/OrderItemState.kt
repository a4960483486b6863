/*
 * Immutable display state for one order row, with quantity and prices already formatted as strings
 * and the stop-loss and take-profit prices null when absent.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewType

/**
 * The generated equals and hashCode cover every property, changedTime included, so two rows that
 * differ only in change time compare unequal.
 */
data class OrderItemState(
    val accountId: Int,
    val iconState: IconState,
    val orderId: String,
    val orderGroupId: String,
    val instrumentName: String,
    val orderViewSide: OrderViewSide,
    val formattedQty: String,
    val type: OrderViewType,
    val expiration: OrderViewExpiration,
    val price: String,
    val slPrice: String?,
    val tpPrice: String?,
    val changedTime: Long
) {
    /**
     * The text is labelled OrderListItemContent, not OrderItemState, so logs show that label for
     * these rows.
     */
    override fun toString(): String =
        "OrderListItemContent(accountId=$accountId, iconState=$iconState, orderId=$orderId, " +
            "orderGroupId=$orderGroupId, instrumentName=$instrumentName, orderViewSide=$orderViewSide, " +
            "formattedQty=$formattedQty, type=$type, expiration=$expiration, price=$price, " +
            "slPrice=$slPrice, tpPrice=$tpPrice, changedTime=$changedTime)"
}
