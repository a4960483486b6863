/*
 * Drives the detail screen of a single order. It combines the account, the order and pending
 * screen actions into a screen state, and posts opened and closed events for the order shown. It
 * also exposes a lazily built title formatter and a stop loss / take profit protection exchange.
 * Building the detail rows stores the latest order and account as a side effect. refreshOrder and
 * refreshProtection rely on that and do nothing until it has happened. Screen state therefore has
 * to be observed and emitted at least once before either refresh call has an effect.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.single

import android.content.res.Resources
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsProtectionExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.DetailsProtectionView
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.OrderDetailsTitleFormatterExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.base.AbstractOrderDetailsExchange
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.base.OrderScreenState
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.details.DetailsRow
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import q.DetailsProtectionExchange
import q.EventBus
import q.LV
import q.LabeledDetailsRow
import q.OrderCancelPerformer
import q.OrderDetailsClosedEvent
import q.OrderDetailsOpenedEvent
import q.OrderDetailsTitleFormatterExchange
import q.QuantityFormatter
import q.SingleOrderDetailsExchange
import app.core.StringRes

class SingleOrderDetailsExchangeImpl(
    private val accountObservable: LV<AccountTO>,
    orderObservable: LV<OrderTO>,
    private val resources: Resources,
    closeOrderDetail: () -> Unit,
    onModifyOrder: (OrderTO) -> Unit,
    orderCancelPerformer: OrderCancelPerformer,
    miniChartData: LV<Any>
) : AbstractOrderDetailsExchange(orderObservable, resources, miniChartData, onModifyOrder, orderCancelPerformer, closeOrderDetail),
    SingleOrderDetailsExchange {

    /**
     * Assigned only in buildDetailRows. Because it is lateinit, readers must check isInitialized
     * first.
     */
    internal lateinit var order: OrderTO

    /**
     * Account that was paired with order in the last built state.
     */
    internal lateinit var account: AccountTO

    /**
     * Created on first access, from the same account and order sources this class receives.
     */
    override val titleFormatter: OrderDetailsTitleFormatterExchange by lazy { OrderDetailsTitleFormatterExchangeImpl(accountObservable, orderObservable, resources) }

    /**
     * Symbol and order id of the order whose opened event was posted. Null means no opened event
     * is outstanding. A non-null value stops the opened event from being posted again on later
     * emissions.
     */
    private var selectedKey: Pair<String, String>? = null

    /**
     * Does nothing until a state has been built, because order is only assigned in
     * buildDetailRows.
     */
    override fun refreshOrder() {
        if (::order.isInitialized) {
            modifyOrder(order)
        }
    }

    /**
     * The lambda given to y posts the opened event only while selectedKey is null. Later emissions
     * post nothing, even for a different order. The lambda given to v calls clearSelectedKey,
     * which posts the matching closed event.
     */
    override fun observeScreenState(): LV<OrderScreenState.Action> {
        val sharedOrderFlow = orderObservable()
            .y { order ->
                if (selectedKey == null) {
                    selectedKey = order.instrument.symbol to order.orderId
                    EventBus.get().post(OrderDetailsOpenedEvent(order.instrument.symbol, order.orderId))
                }
            }
            .v {
                clearSelectedKey()
            }

        // Each combined emission rebuilds the state from the latest account, order and screen
        // action.
        return LV.l(
            accountObservable,
            sharedOrderFlow,
            orderScreenActionsObservable
        ) { account, order, orderScreenActions ->
            resolveOrderScreenState(account, order, orderScreenActions)
        }
    }

    /**
     * Feeds the protection view with the order's stop loss, take profit and instrument.
     */
    override val protectionExchange: DetailsProtectionExchange = DetailsProtectionExchangeImpl(
        orderObservable.P { order ->
            DetailsProtectionView.Data(order.stopLoss, order.takeProfit, order.instrument)
        }
    )

    /**
     * Posts the closed event only if an opened event was posted. It then resets, so a later order
     * can post opened again.
     */
    private fun clearSelectedKey() {
        selectedKey?.let { (symbol, orderId) -> EventBus.get().post(OrderDetailsClosedEvent(symbol, orderId)) }
        selectedKey = null
    }

    /**
     * Like refreshOrder, this does nothing before the first state build. After that it passes the
     * last stored order to cancelOrder.
     */
    override fun refreshProtection() {
        if (::order.isInitialized) {
            cancelOrder(order)
        }
    }

    /**
     * A visible dialog action passes through unchanged so it stays on screen. A hidden dialog, or
     * any other action, falls back to freshly built content rows.
     */
    private fun resolveOrderScreenState(account: AccountTO, order: OrderTO, orderScreenAct: OrderScreenState.Action): OrderScreenState.Action {
        return if (orderScreenAct is OrderScreenState.Action.Dialog) {
            if (orderScreenAct.isVisible) {
                orderScreenAct
            } else {
                createOrderScreenState(account, order)
            }
        } else {
            createOrderScreenState(account, order)
        }
    }

    private fun createOrderScreenState(account: AccountTO, order: OrderTO): OrderScreenState.Action.Content {
        val detailsBlock = buildDetailRows(account, order)
        return OrderScreenState.Action.Content(
            order.status,
            detailsBlock
        )
    }

    /**
     * Rows always come in this order: quantity, time in force, creation time, expiration time,
     * order chain id. It stores order and account before building, so the refresh methods see the
     * values last shown.
     */
    private fun buildDetailRows(account: AccountTO, order: OrderTO): List<LabeledDetailsRow> {
        this.order = order
        this.account = account

        return buildList {
            // For spread-bet accounts, the account currency code goes into the label and the
            // spread-bet formatter is used. Other stake types pass the currency code and
            // instrument to the regular quantity formatter instead.
            if (account.stakeType == StakeTypeEnum.SPREAD_BET) {
                add(
                    LabeledDetailsRow(
                        resources.getString(StringRes.spread_bet_quantity_label, account.currency.code),
                        DetailsRow.Text(QuantityFormatter.formatSpreadBetQuantity(order.quantity))
                    )
                )
            } else {
                add(
                    LabeledDetailsRow(
                        resources.getString(StringRes.quantity_label),
                        DetailsRow.Text(QuantityFormatter.formatQuantity(order.quantity, account.currency.code, order.instrument))
                    )
                )
            }
            add(
                LabeledDetailsRow(
                    resources.getString(StringRes.time_in_force_label),
                    DetailsRow.Text(order.timeInForce.name())
                )
            )
            add(
                LabeledDetailsRow(
                    resources.getString(StringRes.creation_time_label),
                    DetailsRow.Text(
                        formatTime(
                            order.creationTime
                        )
                    )
                )
            )
            add(
                LabeledDetailsRow(
                    resources.getString(StringRes.expiration_time_label),
                    DetailsRow.Text(
                        formatTime(
                            order.expirationTime
                        )
                    )
                )
            )
            add(
                LabeledDetailsRow(
                    resources.getString(StringRes.order_chain_id_label),
                    DetailsRow.Text(order.orderChainId)
                )
            )
        }
    }
}
