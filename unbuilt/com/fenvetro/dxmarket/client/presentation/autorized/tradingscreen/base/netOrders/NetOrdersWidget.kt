/*
 * Builds a collapsible widget that lists the orders of one group, fed by the exchange's stream of
 * group and currency-code pairs. In onStart each pair is mapped to a NetOrdersItem, then switched
 * to the main thread and applied to the views and the adapter. Two orders that share a non-empty
 * groupId become one Grouped row whose key is built from both ids, and repeated keys are dropped.
 * onViewCreated registers the toggle button, header and body before calling super, then sets up
 * the recycler. Item clicks, close clicks and expand/collapse are all passed on to the exchange.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.netOrders

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenvetro.dxmarket.client.common.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.data.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.data.transport.orders.OrderData
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.base.OrderDescriptionFormatters
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.base.OrderTitleFormatters
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.presentation.autorized.portfolio.order.switchable.base.OrderViewType
import com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.ExpandableWidget
import com.fenvetro.dxmarket.client.presentation.common.misc.recycler.decoration.DividerDecoration

import app.core.AppColors
import shared.DecimalConverter
import shared.Dimens
import shared.KeyCombiner
import app.core.LayoutIds
import shared.NetOrdersAdapter
import shared.NetOrdersGroup
import shared.NetOrdersItem
import shared.NetOrdersWidgetExchange
import shared.OrderItemState
import shared.OrderListItemState
import shared.Schedulers
import shared.SizeFormatter
import app.core.StringRes
import shared.WidgetNetOrdersFragmentBinding

@StabilityInferred(parameters = 0)
public class NetOrdersWidget(
    private val exchange: NetOrdersWidgetExchange
) : ExpandableWidget(LayoutIds.widget_net_orders_fragment, exchange.expandCollapseState) {

    // Another order of the same non-empty group
    private fun findSiblingOrder(orders: List<OrderData>, order: OrderData): OrderData? {
        // find returns the first match in list order, so when three or more orders share a group
        // only the first other one is paired. An empty groupId never matches, so ungrouped orders
        // get null.
        return orders.find { it.groupId.isNotEmpty() && it.groupId == order.groupId && it.id != order.id }
    }

    private val binding by viewBinding(WidgetNetOrdersFragmentBinding::bind)

    /**
     * Created with the widget rather than the view, so the same adapter is reattached whenever the
     * view is rebuilt in onViewCreated.
     */
    private val adapter = NetOrdersAdapter(
        LayoutIds.item_net_order,
        LayoutIds.item_net_order_group,
        exchange::onItemClick,
        exchange::onCloseClick,
        OrderDescriptionFormatters.SHORT,
        OrderTitleFormatters.AGGREGATED
    )

    /**
     * The count comes from all orders before duplicates are removed, so a grouped pair adds 2 to
     * the count even though it shows as one row.
     */
    private fun NetOrdersGroup.toNetOrdersItem(currencyCode: String): NetOrdersItem {
        val groupHeader = title
        val groupCount = orders.size.toString()
        val groupSubtitle = subtitle
        val orderItemStates = orders.map { order ->
            order.toOrderListItem(orders, currencyCode)
        }

        // grouped sibling orders share one key, only the first item per key is kept
        val uniqKeys = HashSet<String>()
        // For orders A and B in group g, A yields Grouped(combine(B.id, A.id), A, B) and B yields
        // Grouped(combine(A.id, B.id), B, A). When the two keys are equal, HashSet.add returns
        // false for B's key, so mapNotNull drops it and the row lists A first. Single items use
        // the raw order id as their key.
        val uniqueItemStates = orderItemStates.mapNotNull { o ->
            o.key.takeIf { key -> uniqKeys.add(key) }?.let { o }
        }

        return NetOrdersItem(
            header = groupHeader,
            count = groupCount,
            subtitle = groupSubtitle,
            orders = uniqueItemStates
        )
    }

    /**
     * The icon state, the side and the formatted size are all taken from remainingSize. The
     * order's full price is not used here.
     */
    private fun OrderData.toOrderItemState(currencyCode: String): OrderItemState {
        val orderAccountId = accountId
        val state = IconState.fromSize(remainingSize)
        val orderOrderId = id
        val orderGroupId = groupId
        val symbol = instrumentData.symbol
        val size = SizeFormatter.format(remainingSize, currencyCode, instrumentData.precision)
        val side = OrderViewSide.fromSize(remainingSize)
        val orderType = OrderViewType.fromOrderType(orderType)
        val expiration = OrderViewExpiration.fromExpiration(expiration)

        val openOrderPrice = DecimalConverter.format(price)
        // Any value that is not a DecimalNumber, including null, gives a null price string rather
        // than a formatted one.
        val slPrice = if (slPrice is DecimalNumber) DecimalConverter.format(slPrice) else null
        val tpPrice = if (tpPrice is DecimalNumber) DecimalConverter.format(tpPrice) else null
        val timeChange = changedTime
        return OrderItemState(orderAccountId, state, orderOrderId, orderGroupId, symbol, side, size, orderType, expiration,
            openOrderPrice, slPrice, tpPrice, timeChange)
    }

    /**
     * The Grouped state always puts this order first and its sibling second. Its key is built with
     * the sibling's id first.
     */
    private fun OrderData.toOrderListItem(orders: List<OrderData>, currencyCode: String): OrderListItemState {
        val ky = toOrderItemState(currencyCode)
        val siblingOperation = findSiblingOrder(orders, this)
        return siblingOperation?.let { sibly ->
            OrderListItemState.Grouped(
                KeyCombiner.combine(sibly.id, id),
                ky,
                sibly.toOrderItemState(currencyCode)
            )
        } ?: OrderListItemState.Single(id, ky)
    }

    private fun update(data: NetOrdersItem) {
        // An empty group hides the whole widget instead of showing an empty list.
        binding.root.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
        binding.title.text = getString(StringRes.net_orders_title)
        // The subtitle view shows the order count, not the group's own subtitle.
        binding.subtitle.text = data.count
        adapter.submitList(data.orders)
    }

    override fun onStart() {
        super.onStart()

        // The subscription is made in onStart and disposed on stop, so each restart subscribes
        // again. The map step runs on whatever thread the stream emits on, and only update runs on
        // the main thread.
        exchange
            .netOrdersStream
            .map { (group, currencyCode) ->
                group.toNetOrdersItem(currencyCode)
            }
            .observeOn(Schedulers.mainThread())
            .subscribe { update(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These must be set before super.onViewCreated, which uses them to set up the
        // expand/collapse behaviour.
        setExpandCollapseButton(binding.expandCollapseBtn)
        setWidgetHeader(binding.header)
        setWidgetBody(binding.body)
        super.onViewCreated(view, savedInstanceState)

        binding.recycler.addItemDecoration(
            DividerDecoration.Builder(requireContext())
                .setColor(ContextCompat.getColor(requireContext(), AppColors.divider))
                .setSize(Dimens.divider_padding_start, Dimens.divider_padding_end)
                .build()
        )

        binding.recycler.adapter = adapter
        // With no item animator, list updates are applied without change animations.
        binding.recycler.itemAnimator = null
    }

    /**
     * Collapse and expand both make the same exchange call, so the exchange is not told which
     * direction it was.
     */
    override fun onCollapse() {
        super.onCollapse()
        exchange.onExpandCollapse()
    }

    override fun onExpand() {
        super.onExpand()
        exchange.onExpandCollapse()
    }

}
