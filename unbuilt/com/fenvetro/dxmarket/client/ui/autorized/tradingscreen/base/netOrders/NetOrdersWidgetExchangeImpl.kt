package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders

import app.core.AggregatedOrder
import core.DataStream
import app.core.InstrumentDetailsOrdersSwitchEvent
import app.core.ManagerHolder
import app.core.NetOrdersWidgetExchange
import app.core.OrderCloseClickEvent
import app.core.OrderDetailsClickEvent
import core.OrderListItemState
import app.core.ScreenController
import core.ScreenControllerImpl

class NetOrdersWidgetExchangeImpl(
    aggregatedOrders: DataStream<List<AggregatedOrder>>,
    currencyCode: DataStream<String>,
    private val instrumentSymbol: String,
    private val showOrderDetails: (OrderListItemState) -> Unit,
    private val closeOrder: (OrderListItemState) -> Unit
) : NetOrdersWidgetExchange {

    /**
     * Created lazily on first access to subject and reused after that.
     */
    private val subjectHolder = lazy { ScreenControllerImpl() }
    override val subject: ScreenController get() = subjectHolder.value

    /**
     * Emits again whenever either the order list or the currency code changes.
     */
    override val netOrders: DataStream<Pair<AggregatedOrder, String>> =
        DataStream.combineLatest(aggregatedOrders, currencyCode, ::processNetOrdersResponse)

    override fun notifyVisibility() {
        ManagerHolder.registry.track(
            InstrumentDetailsOrdersSwitchEvent(instrumentSymbol)
        )
    }

    override fun onCloseClick(state: OrderListItemState) {
        // The event is logged before the callback runs, so it is recorded even if closeOrder
        // throws.
        ManagerHolder.registry.track(
            OrderCloseClickEvent(instrumentSymbol, state.id)
        )
        closeOrder(state)
    }

    override fun onItemClick(state: OrderListItemState) {
        ManagerHolder.registry.track(
            OrderDetailsClickEvent(instrumentSymbol, state.id)
        )
        showOrderDetails(state)
    }

    /**
     * Keeps only the first aggregate whose symbol matches this instrument; when none matches,
     * AggregatedOrder.empty() is used so the stream keeps emitting.
     */
    private fun processNetOrdersResponse(
        aggregatedOrders: List<AggregatedOrder>,
        currencyCode: String
    ): Pair<AggregatedOrder, String> =
        aggregatedOrders
            .toList()
            .firstOrNull { it.getInstrumentSymbol() == instrumentSymbol }
            .let { order ->
                val result = if (order == null) AggregatedOrder.empty() else order
                result to currencyCode
            }
}
