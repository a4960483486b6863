/*
 * Supplies the net orders widget with data and click handling for one instrument symbol. netOrders
 * combines the latest order list with the latest currency code and keeps the aggregated order
 * whose symbol matches. When none matches it uses an empty one. Row clicks and close clicks are
 * tracked as events through the registry before the supplied callbacks run.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders

import app.core.AggregatedOrder
import app.core.InstrumentDetailsOrdersSwitchEvent
import app.core.ManagerHolder
import app.core.NetOrdersWidgetExchange
import app.core.OrderCloseClickEvent
import app.core.OrderDetailsClickEvent
import app.core.OrderListItemState
import app.core.ScreenController
import app.core.ExpandStateController
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class NetOrdersWidgetExchangeImpl(
    aggregatedOrders: Observable<List<AggregatedOrder>>,
    currencyCode: Observable<String>,
    private val instrumentSymbol: String,
    private val showOrderDetails: (OrderListItemState) -> Unit,
    private val closeOrder: (OrderListItemState) -> Unit
) : NetOrdersWidgetExchange {

    /**
     * The controller is created on first access to subject, and the same instance is returned
     * after that.
     */
    private val subjectHolder = lazy { ExpandStateController() }
    override val subject: ScreenController get() = subjectHolder.value

    /**
     * combineLatest emits only after both sources have emitted at least once. After that it emits
     * again whenever either source changes.
     */
    override val netOrders: Observable<Pair<AggregatedOrder, String>> =
        Observable.combineLatest(aggregatedOrders, currencyCode, BiFunction(::processNetOrdersResponse))

    override fun notifyVisibility() {
        ManagerHolder.registry.track(
            InstrumentDetailsOrdersSwitchEvent(instrumentSymbol)
        )
    }

    override fun onCloseClick(state: OrderListItemState) {
        ManagerHolder.registry.track(
            OrderCloseClickEvent(instrumentSymbol, state.id)
        )
        // The event is tracked before the close callback runs.
        closeOrder(state)
    }

    override fun onItemClick(state: OrderListItemState) {
        ManagerHolder.registry.track(
            OrderDetailsClickEvent(instrumentSymbol, state.id)
        )
        showOrderDetails(state)
    }

    private fun processNetOrdersResponse(
        aggregatedOrders: List<AggregatedOrder>,
        currencyCode: String
    ): Pair<AggregatedOrder, String> =
        aggregatedOrders
            .toList()
            .firstOrNull { it.symbol == instrumentSymbol }
            .let { order ->
                val result = if (order == null) AggregatedOrder("", null, "", emptyList()) else order
                result to currencyCode
            }
}
