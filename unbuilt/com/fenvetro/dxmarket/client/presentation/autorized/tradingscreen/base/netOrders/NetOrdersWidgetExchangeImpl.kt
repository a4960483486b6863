/*
 * Gives the widget its data and handles its actions for one instrument symbol. It combines the
 * aggregated groups with the currency code into the latest pair for that symbol. Item clicks,
 * close clicks and expand/collapse each post an EventBus event tagged with the symbol before any
 * given callback runs.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.netOrders

import shared.CloseOrderEvent
import shared.EventBus
import shared.ExpandCollapseEvent
import shared.ExpandCollapseState
import shared.ExpandCollapseStateImpl
import shared.Flow
import shared.NetOrdersGroup
import shared.NetOrdersWidgetExchange
import shared.OrderListItemState
import shared.ShowOrderDetailsEvent

public class NetOrdersWidgetExchangeImpl(
    aggregatedOrders: Flow<List<NetOrdersGroup>>,
    currencyCode: Flow<String>,
    private val instrumentSymbol: String,
    private val showOrderDetails: (OrderListItemState) -> Unit,
    private val closeOrder: (OrderListItemState) -> Unit
) : NetOrdersWidgetExchange {

    /**
     * Lazy, so the state is created on first access and the same instance is returned after that.
     */
    override val expandCollapseState: ExpandCollapseState by lazy { ExpandCollapseStateImpl() }

    override fun onExpandCollapse() {
        EventBus.getDefault().post(ExpandCollapseEvent(instrumentSymbol))
    }

    /**
     * Each new list or currency code recomputes the pair. The lambda parameter named
     * threeLetterCountryCode holds the currency code value.
     */
    override val netOrdersStream: Flow<Pair<NetOrdersGroup, String>> = Flow.combineLatest(
        aggregatedOrders, currencyCode
    ) { orders, threeLetterCountryCode ->
        processNetOrdersResponse(orders, threeLetterCountryCode)
    }

    override fun onCloseClick(order: OrderListItemState) {
        // The event is posted before the close callback is invoked.
        EventBus.getDefault().post(CloseOrderEvent(instrumentSymbol, order.key))
        closeOrder(order)
    }

    override fun onItemClick(order: OrderListItemState) {
        EventBus.getDefault().post(ShowOrderDetailsEvent(instrumentSymbol, order.key))
        showOrderDetails(order)
    }

    // Falls back to an empty group when no group matches the instrument
    private fun processNetOrdersResponse(
        response: List<NetOrdersGroup>,
        currencyCode: String
    ): Pair<NetOrdersGroup, String> {
        // Only the first group with a matching symbol is used; any later match is ignored.
        val group = response.find { it.instrumentSymbol == instrumentSymbol }
        return (group ?: NetOrdersGroup.empty()) to currencyCode
    }

}
