/*
 * Builds the order details screen from a client, a context and an order service that are passed
 * in, and finds one order by its id. The accounts and orders feeds come lazily from apiClient()
 * and are merged in accountOrderFilter() into account/order pairs. Both the single and the OCO
 * exchange get these pairs and are built as soon as the scope is created. Edits from either
 * exchange go through modifyOrder, which hands the order to orderSource and then to the
 * modifyOrderDetail callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details

import android.content.res.Resources

import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco.OcoOrderDetailsExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsExchange
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsExchangeImpl
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelActionProvider
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider

import kotlin.LazyThreadSafetyMode

import app.core.FeedKey
import app.core.ConfigKeys
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.subscribed
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO
import app.core.DataHost
import io.reactivex.Observable
import app.core.HasClientModel
import app.core.HasContext
import app.core.ObservablesCombiner
import app.core.OrderEditorDataHolder
import app.core.OrderEditorFactory
import app.core.OrderEditorModelProvider
import app.core.OrderActions
import app.core.OrderEntryFactory
import app.core.OrderHandler
import app.core.OrderHandlerImpl
import app.core.OrderService
import app.core.SearchAdapter as OrderStatusTextProvider
import app.core.PortfolioAdapter as OrderStringsProvider
import app.core.asObservable

/**
 * Members of OrderService, HasContext and HasClientModel are forwarded to the InitialData parts, which
 * is where apiClient and context come from.
 */
class OrderDetailsFlowScope(
    private val initialData: InitialData,
    private val orderId: String,
    private val instrumentSymbol: String,
    private val closeOrderDetail: () -> Unit,
    private val modifyOrderDetail: (OrderTO) -> Unit,
    private val resources: Resources
) :
    OrderService by initialData.hasOrderData,
    HasContext by initialData.hasContext,
    HasClientModel by initialData.hasClient {

    /**
     * Holds the three objects the class delegates to, so one value carries everything the
     * delegated members need.
     */
    data class InitialData(
        val hasOrderData: OrderService,
        val hasContext: HasContext,
        val hasClient: HasClientModel
    )

    /**
     * Uses the default synchronized lazy, unlike the repositories below, so any thread may read it
     * first.
     */
    val dataFlow: OrderActions by lazy {
        OrderEditorModelProvider(
            OrderEditorFactory(
                OrderEntryFactory(),
                OrderStatusTextProvider(resources),
                OrderStringsProvider(resources)
            )
        )
    }

    /**
     * This is unsynchronized lazy, so it must be accessed from a single thread. The cast throws
     * ClassCastException unless context is a DataHost.
     */
    val positionRepository by lazy(LazyThreadSafetyMode.NONE) {
        OrderEditorDataHolder(context as DataHost)
    }
    /**
     * The same single-thread and DataHost-cast conditions as positionRepository apply here.
     */
    val accountModelDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        AccountModelDataHolder(context as DataHost)
    }
    val orderSource: OrderHandler by lazy(LazyThreadSafetyMode.NONE) {
        // The first read also creates dataFlow and positionRepository.
        OrderHandlerImpl(dataFlow, positionRepository)
    }
    /**
     * ofType skips feed items that are not AccountsResponseTO, and filterIsInstance drops list
     * entries that are not AccountTO.
     */
    val accountsFlow by lazy {
        apiClient().getFeed(ConfigKeys.ACCOUNTS).subscribed(AccountsRequestTO())
            .asObservable().ofType(AccountsResponseTO::class.java)
            .map { it.accounts.filterIsInstance<AccountTO>() }
    }
    /**
     * Mirrors accountsFlow: only OrderResponseTO items pass, and their order lists are narrowed to
     * OrderTO.
     */
    val ordersFlow by lazy {
        apiClient().getFeed(ConfigKeys.ORDERS).subscribed(OrdersRequestTO())
            .asObservable().ofType(OrderResponseTO::class.java)
            .map(OrderResponseTO::getOrders)
            .map { it.filterIsInstance<OrderTO>() }
    }
    private val symbolFeed by lazy {
        apiClient().getFeed(ConfigKeys.SYMBOL)
    }
    /**
     * Keyed by instrumentSymbol, so each symbol gets its own chart details key. It must stay above
     * both exchange fields, because property initializers run in declaration order.
     */
    private val chartDetails = FeedKey(
        SymbolDetailProvider.instance,
        "chart_details_$instrumentSymbol"
    )

    /**
     * Built eagerly, so apiClient() and context are called during construction. Each
     * accountOrderFilter() call makes a separate stream with its own captured account and order
     * state.
     */
    private val singleOrderDetailsExchange: SingleOrderDetailsExchange = SingleOrderDetailsExchangeImpl(
        accountOrderFilter().map { it.first },
        accountOrderFilter().map { it.second },
        apiClient().getFeed(chartDetails),
        resources,
        context,
        instrumentSymbol,
        closeOrderDetail,
        this::modifyOrder,
        apiClient().getAction(OrderCancelActionProvider.INSTANCE)
    )

    /**
     * Takes the same kinds of input as the single exchange but in another argument order, so check
     * positions when changing either constructor.
     */
    private val ocoOrderDetailsExchange: OcoOrderDetailsExchange = OcoOrderDetailsExchangeImpl(
        resources,
        ordersFlow,
        accountsFlow,
        accountOrderFilter().map { it.first },
        context,
        apiClient().getFeed(chartDetails),
        apiClient().getAction(OrderCancelActionProvider.INSTANCE),
        this::modifyOrder,
        closeOrderDetail,
        accountOrderFilter().map { it.second },
        instrumentSymbol
    )

    // Pairs the account and order matching orderId; the last match found is kept.
    fun accountOrderFilter(): Observable<Pair<AccountTO, OrderTO>> {
        // These captured vars survive across emissions and are never reset, so an order that later
        // leaves the feed keeps its last pair; until a first match, both stay DEFAULT.
        var accountTO: AccountTO = AccountTO.DEFAULT
        var orderTO: OrderTO = OrderTO.DEFAULT
        return ObservablesCombiner.combine(accountsFlow, ordersFlow)
            .map {
                // Every account is checked against every order. If orderId is "7", accounts hold
                // id 1, and orders are (account 1, "7") and (account 2, "7"), only the first order
                // matches, so the pair is (account 1, that order).
                it.first.forEach { account ->
                    it.second.forEach { order ->
                        if (order.accountKey.id == account.key.id && order.orderId == orderId) {
                            accountTO = account
                            orderTO = order
                        }
                    }
                }
            }
            .map { accountTO to orderTO }
    }

    fun getOcoOrderDetailsExchange() = ocoOrderDetailsExchange

    fun getSingleOrderDetailsExchange() = singleOrderDetailsExchange

    /**
     * Passed as a bound reference to both exchanges. The order is handed to orderSource before the
     * modifyOrderDetail callback runs.
     */
    private fun modifyOrder(orderTO: OrderTO) {
        orderSource.handleOrder(orderTO)
        modifyOrderDetail(orderTO)
    }
}
