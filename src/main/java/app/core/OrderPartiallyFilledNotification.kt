/*
 * Builds a partial-fill notification from an OrderPartiallyFilledEventData, working out its title,
 * description and key once, when the object is created. The description fills a single format
 * string with the side, filled size, initial size, symbol, fill price and remaining size, in that
 * order.
 */
package app.core

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import com.fenvetro.dxmarket.client.transport.events.OrderOperationSide
import com.fenvetro.dxmarket.client.transport.events.OrderPartiallyFilledEventData

/**
 * An order was partly filled: what was filled of the symbol and at what price, and what remains.
 */
data class OrderPartiallyFilledNotification(
    private val event: OrderPartiallyFilledEventData,
    private val resources: Resources,
) : NotificationItem {

    override val type: NotificationType = NotificationType.COMMON

    override val title: String = resources.getString(StringResources.orderPartiallyFilledTitle)

    override val description: String = resources.getString(
        StringResources.orderPartiallyFilledText,
        resources.getString(
            when (event.orderSide) {
                OrderOperationSide.BUY -> StringResources.orderSideBuy
                OrderOperationSide.SELL -> StringResources.orderSideSell
                // An UNDEFINED side shows the common unknown text, so every side value still gives
                // a word to put in the message.
                OrderOperationSide.UNDEFINED -> StringResources.STR_COMMON_UNKNOWN
            }
        ),
        event.filledSize.toDisplayString(),
        event.initialSize.toDisplayString(),
        event.symbol,
        event.fillPrice.toDisplayString(),
        event.remainingSize.toDisplayString(),
    )

    /**
     * The key joins the order id with the whole description, so two fills of the same order with
     * different amounts get different keys.
     */
    override val key: String = event.orderID + description
}
