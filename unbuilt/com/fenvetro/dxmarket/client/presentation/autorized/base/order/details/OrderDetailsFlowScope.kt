/*
 * Supplies the order details screens with their two exchanges, one for single orders and one for
 * OCO orders, and builds their inputs from the account, order and mini chart feeds. The scope
 * delegates HasOrderData, HasContext and HasClient to the providers in InitialData. Both exchanges
 * get the same close callback, the same protection exchange and the modifyOrder callback, which
 * updates the local model before it forwards the order. The feeds, holders and model are lazy, so
 * they are created on first use, and most of that first use happens in init.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.order.details

import android.content.res.Resources
import com.fenvetro.dxmarket.client.common.extensions.toFlow
import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder
import com.fenvetro.dxmarket.client.data.transport.chart.toData
import com.fenvetro.dxmarket.client.data.transport.orders.fromOrder
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.oco.OcoOrderDetailsExchange
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.oco.OcoOrderDetailsExchangeImpl
import com.fenvetro.dxmarket.client.presentation.autorized.base.order.details.single.SingleOrderDetailsExchangeImpl
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelActionProvider
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.pipestone.api.util.StringListTO
import q.DXMarketApplication
import q.DefaultTradeValidator
import q.FeedType
import q.Flow
import q.FlowCombiner
import q.HasClient
import q.HasContext
import q.HasOrderData
import com.fenvetro.dxmarket.client.data.transport.chart.MiniChartData
import q.OrderData
import q.OrderDetailsDataHolder
import q.OrderDetailsModel
import q.OrderDetailsModelImpl
import q.OrderEditorDataHolder
import q.OrderTitleFormatter
import q.OrderTradeHelper
import q.OrderTradeHelperDependencies
import q.OrderTradeHelperImpl
import q.OrderValueFormatter
import q.SingleOrderDetailsExchange

/**
 * Kotlin reads the delegate expressions once, at construction, so swapping the providers in
 * initialData later does not change what this scope delegates to.
 */
class OrderDetailsFlowScope(
    val initialData: InitialData,
    private val orderId: String,
    private val orderGroupId: String,
    private val instrumentSymbol: String,
    private val closeOrderDetail: () -> Unit,
    private val modifyOrderDetail: (OrderData) -> Unit,
    private val resources: Resources
) : HasOrderData by initialData.hasOrderData,
    HasContext by initialData.hasContext,
    HasClient by initialData.hasClient {

    data class InitialData(
        val hasOrderData: HasOrderData,
        val hasContext: HasContext,
        val hasClient: HasClient
    )

    /**
     * Uses the default synchronized lazy, unlike the holders below, and is built only when the
     * model is first needed.
     */
    private val tradeHelper: OrderTradeHelper by lazy {
        OrderTradeHelperImpl(
            OrderTradeHelperDependencies(
                DefaultTradeValidator(),
                OrderValueFormatter(resources),
                OrderTitleFormatter(resources)
            )
        )
    }

    /**
     * The context must be a DXMarketApplication, because the cast throws ClassCastException
     * otherwise; each of the three holders has this precondition.
     */
    private val orderDetailsDataHolder by lazy(LazyThreadSafetyMode.NONE) { OrderDetailsDataHolder(context as DXMarketApplication) }
    private val orderEditorDataHolder by lazy(LazyThreadSafetyMode.NONE) { OrderEditorDataHolder(context as DXMarketApplication) }
    private val accountModelDataHolder by lazy(LazyThreadSafetyMode.NONE) { AccountModelDataHolder(context as DXMarketApplication) }

    private val model: OrderDetailsModel by lazy(LazyThreadSafetyMode.NONE) { OrderDetailsModelImpl(tradeHelper, orderEditorDataHolder) }

    /**
     * Each emission turns the feed's collection into a fresh List snapshot.
     */
    private val observableAccountList by lazy { controllerContext.getFeed(FeedType.ACCOUNTS).toFlow().map { it.accounts.toList() } }
    private val observableOrderList by lazy { controllerContext.getFeed(FeedType.ORDERS).toFlow().map { it.orders }.map { it.toList() } }

    /**
     * Shared by every getMiniChartData call, so all of them read and change the same request.
     */
    private val miniChart by lazy { controllerContext.getFeed(FeedType.MINI_CHART) }

    val singleOrderDetailsExchange: SingleOrderDetailsExchange
    val ocoOrderDetailsExchange: OcoOrderDetailsExchange

    /**
     * Each accountOrderObservable call builds a separate flow with its own captured match, so each
     * exchange input tracks its last match on its own.
     */
    init {
        singleOrderDetailsExchange = SingleOrderDetailsExchangeImpl(
            accountOrderObservable().map { it.first },
            accountOrderObservable().map { it.second },
            resources,
            closeOrderDetail,
            ::modifyOrder,
            controllerContext.protectionExchange(OrderCancelActionProvider.INSTANCE),
            getMiniChartData()
        )
        ocoOrderDetailsExchange = OcoOrderDetailsExchangeImpl(
            resources,
            observableOrderList,
            observableAccountList,
            accountOrderObservable().map { it.first },
            controllerContext.protectionExchange(OrderCancelActionProvider.INSTANCE),
            ::modifyOrder,
            closeOrderDetail,
            accountOrderObservable().map { it.second },
            getMiniChartData()
        )
    }

    /**
     * The order is converted twice, and the model gets its copy before the caller's callback runs.
     */
    private fun modifyOrder(it: OrderTO) {
        model.update(fromOrder(it))
        modifyOrderDetail(fromOrder(it))
    }

    // Emits the account and order matching orderId; stays at EMPTY until a match is found
    private fun accountOrderObservable(): Flow<Pair<AccountTO, OrderTO>> {
        // These captured vars outlive any single emission. After a match, a later emission without
        // one keeps the old pair, and before any match both stay EMPTY.
        var account: AccountTO = AccountTO.EMPTY
        var order: OrderTO = OrderTO.EMPTY
        // The order must share an account id with the account. If both lists hold several such
        // pairs, the last one visited wins, for example A2 over A1.
        return FlowCombiner.combine(observableAccountList, observableOrderList).map {
            it.first.forEach { accountTO ->
                it.second.forEach { orderTO ->
                    if (orderTO.accountKey.id == accountTO.accountKey.id && orderTO.orderId == orderId) {
                        account = accountTO
                        order = orderTO
                    }
                }
            }
        }.map { Pair(account, order) }
    }

    /**
     * Each chart update becomes only its first data entry, or empty data when toData yields
     * nothing.
     */
    private fun getMiniChartData(): Flow<MiniChartData> = miniChart.toFlow()
        .map { it.toData().firstOrNull() ?: MiniChartData.empty() }
        .doOnSubscribe {
            // Re-requests the chart unless the feed already asks for this symbol alone
            if ((miniChart.request as MiniChartRequestTO?)?.symbols?.singleOrNull()
                    != instrumentSymbol
            ) {
                // The request is replaced with a list that holds only this instrument's symbol.
                miniChart.requestChart(MiniChartRequestTO(StringListTO(listOf(instrumentSymbol))))
            }
        }
}
