package app.core

import io.reactivex.Observable

/**
 * What the net orders widget of quote details shows (the instrument's working orders with the
 * account currency) and the clicks it reports.
 */
interface NetOrdersWidgetExchange {
    val subject: ScreenController
    val netOrders: Observable<Pair<AggregatedOrder, String>>

    fun notifyVisibility()

    fun onCloseClick(state: OrderListItemState)

    fun onItemClick(state: OrderListItemState)
}
