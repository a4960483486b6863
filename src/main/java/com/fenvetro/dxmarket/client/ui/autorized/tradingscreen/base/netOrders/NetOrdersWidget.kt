/*
 * Shows one instrument's orders as an expandable widget, with a header holding a count and a list
 * of single or paired (OCO) order rows. While the widget is started it subscribes to the
 * exchange's stream of aggregated order and currency code. Each pair is turned into a
 * NetOrdersItem and handed to the list adapter. The binding lives only between onCreateView and
 * onDestroyView, and the adapter is dropped in onDestroyView. Row clicks, close clicks, expand and
 * collapse are all passed on to the exchange.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.core.AggregatedOrder
import app.core.AmountFormatter
import app.core.ColorRes
import app.core.DecimalConverter
import app.core.LayoutResources
import app.core.OrderListItemState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.core.NetOrdersBinding
import app.core.NetOrdersItem
import app.core.NetOrdersWidgetExchange
import app.core.OrderData
import app.core.OrderItemState
import app.core.OrderListAdapter
import app.core.StringResources
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderDescriptionFormatters
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderTitleFormatters
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewType
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.ExpandableWidget
import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.RecyclerDecoration

class NetOrdersWidget(private val exchange: NetOrdersWidgetExchange) :
    ExpandableWidget(LayoutResources.net_orders_widget, exchange.subject) {

    /**
     * Backing field for the binding; the binding getter throws if it is read before onCreateView
     * or after onDestroyView.
     */
    private var _binding: NetOrdersBinding? = null
    private val binding: NetOrdersBinding get() = _binding!!
    /**
     * Row and close clicks go straight to the exchange; the adapter is set to null in
     * onDestroyView, and update calls it with a safe call.
     */
    private var adapter: OrderListAdapter? = OrderListAdapter(
        LayoutResources.order_view,
        LayoutResources.view_holder_order_single,
        exchange::onItemClick,
        exchange::onCloseClick,
        OrderDescriptionFormatters.SHORT,
        OrderTitleFormatters.AGGREGATED
    )
    /**
     * Holds the current stream subscription so onStop can dispose it.
     */
    private var subscription: Disposable? = null

    /**
     * itemsCount counts raw orders, not rows: two orders in one group give a count of "2" but a
     * single OCO row.
     */
    private fun buildNetOrdersItem(aggregatedOrder: AggregatedOrder, currencyCode: String): NetOrdersItem {
        val instrumentName = aggregatedOrder.instrumentName.orEmpty()
        val itemsCount = aggregatedOrder.orders.size.toString()
        val code = aggregatedOrder.code
        val orders = aggregatedOrder.orders
        val items = mutableListOf<OrderListItemState>()
        for (orderData in orders) {
            // Each order is matched against the full list, so both members of a pair build an OCO
            // item.
            val listItem = orderData.toListItem(aggregatedOrder.orders, currencyCode)
            items.add(listItem)
        }
        // Both orders of a group produce the same id; keep only the first item per id
        val set = mutableSetOf<String>()
        val filteredItems = mutableListOf<OrderListItemState>()
        for (item in items) {
            // Set.add returns false for an id already seen, so later duplicates are dropped and
            // list order is kept.
            if (set.add(item.id)) {
                filteredItems.add(item)
            }
        }
        return NetOrdersItem(instrumentName, itemsCount, code, filteredItems)
    }

    private fun OrderData.toListItem(orders: List<OrderData>, currencyCode: String): OrderListItemState {
        val state = toOrderItemState(currencyCode)
        val existingOrder = orders.findGroupedOrder(this)
        return if (existingOrder != null) {
            // Sorting makes the id independent of which order comes first: orders "B" and "A" both
            // give "A/B". Because the first-kept row is built from the earlier order, that order
            // becomes order1.
            OrderListItemState.OCO(
                id = listOf(existingOrder.id, id).sorted().joinToString("/"),
                order1 = state,
                order2 = existingOrder.toOrderItemState(currencyCode)
            )
        } else {
            // A lone order gets a blank orderGroupId, even if its groupId is set but no partner is
            // in the list.
            OrderListItemState.Single(
                id = id,
                content = state.copy(orderGroupId = "")
            )
        }
    }

    /**
     * Icon, side and formatted quantity are all derived from remainingSize, and price fields are
     * formatted through DecimalConverter.
     */
    private fun OrderData.toOrderItemState(currencyCode: String): OrderItemState {
        return OrderItemState(
            accountId = accountId,
            iconState = IconState.toSmallIcon(remainingSize),
            orderId = id,
            orderGroupId = groupId,
            instrumentName = instrumentData.symbol,
            formattedQty = AmountFormatter.formatAmount(remainingSize, currencyCode, false),
            orderViewSide = OrderViewSide.fromQuantity(remainingSize),
            type = OrderViewType.fromType(orderType),
            expiration = OrderViewExpiration.fromExpiration(expiration),
            price = DecimalConverter.format(price),
            // Stop loss and take profit are shown only when they hold a number
            slPrice = slPrice.let {
                // Any slPrice that is not a DecimalNumber gives null.
                if (it is DecimalNumber) {
                    DecimalConverter.format(it)
                } else null
            },
            tpPrice = tpPrice.let {
                if (it is DecimalNumber) {
                    DecimalConverter.format(it)
                } else null
            },
            changedTime = changedTime
        )
    }

    private fun List<OrderData>.findGroupedOrder(order: OrderData): OrderData? {
        // Orders with an empty groupId never pair, and the id check stops an order matching
        // itself; only the first match is returned.
        return find { it.groupId.isNotEmpty() && it.groupId == order.groupId && it.id != order.id }
    }

    private fun update(data: NetOrdersItem) {
        // A placeholder item hides the whole widget rather than showing an empty list.
        binding.root.isVisible = !data.isPlaceholder
        binding.title.text = getString(StringResources.net_orders_title)
        binding.ordersCount.text = data.itemsCount

        adapter?.submitItems(data.items)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NetOrdersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Items are built off the main thread; only the view update runs on the main scheduler.
        // The subscription is disposed in onStop, so each restart subscribes once again.
        subscription = exchange.netOrders
            .map { (aggregatedOrder, currencyCode) -> buildNetOrdersItem(aggregatedOrder, currencyCode) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::update)
    }

    override fun onStop() {
        // Disposing before super.onStop stops updates from reaching the view once the widget is
        // stopped.
        subscription?.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These calls need the inflated binding, so they run here rather than in the constructor.
        setExpandCollapseButton(binding.expandCollapseBtn)
        setWidgetHeader(binding.header)
        setWidgetBody(binding.body)

        binding.ordersList.addItemDecoration(
            RecyclerDecoration.Builder(requireContext()).withDefaults()
                .color(ContextCompat.getColor(requireContext(), ColorRes.list_divider))
                .build()
        )

        binding.ordersList.setAdapter(adapter)
        // With no item animator, resubmitted lists redraw without change animations.
        binding.ordersList.setItemAnimator(null)
    }

    /**
     * Collapse and expand both send the same visibility event through the exchange.
     */
    override fun onCollapse() {
        super.onCollapse()
        exchange.notifyVisibility()
    }

    override fun onExpand() {
        super.onExpand()
        exchange.notifyVisibility()
    }
}
