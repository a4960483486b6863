/*
 * Drives an order details screen by turning order and account streams into labelled detail rows,
 * protection state and screen acts. createOrderState combines the account feed, the modify-order
 * feed and the cancel feed. On each combination it rebuilds a Details act through
 * buildDetailItems, unless the cancel feed reports an active pending state. buildDetailItems also
 * caches the latest order and account, which onStopOrder and refreshOrder read, so those two
 * actions do nothing until a first build has run. The registry is told when the order is first
 * seen and when the order stream terminates.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import com.fenvetro.dxmarket.client.ui.autorized.base.ProtectionStateViewModel
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.CardContentState
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.DetailsValue
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO

class OrderDetailsPresenter(
    accountObservable: Observable<AccountTO>,
    orderObservable: Observable<OrderTO>,
    symbolFeed: Feed,
    val resources: Resources,
    val ctx: Context,
    instrumentSymbol: String,
    closeOrderDetail: () -> Unit,
    onModifyOrder: (OrderTO) -> Unit,
    orderCancelPerformer: ActionHandle,
) : OrderEditModel(
    orderObservable,
    accountObservable,
    resources,
    ctx,
    symbolFeed,
    instrumentSymbol,
    onModifyOrder,
    orderCancelPerformer,
    closeOrderDetail
), OrderDetailsModel {

    /**
     * Last account passed to buildDetailItems, or null before the first build.
     */
    var account: AccountTO? = null

    /**
     * Built on the first getDetails call, not at construction.
     */
    private val details by lazy { createDetailsFlow(accountObservable, orderObservable, resources) }

    /**
     * Built eagerly at construction, so every order emission is mapped to protection content from
     * then on.
     */
    private val protectionObservable = createProtectionObservable(orderObservable)

    /**
     * Symbol and order id of the order whose opened event was tracked. Non-null marks that the
     * opened event was already sent for the current subscription.
     */
    var orderKey: Pair<String, String>? = null

    /**
     * Last order passed to buildDetailItems. onStopOrder and refreshOrder act on it and do nothing
     * while it is null.
     */
    var order: OrderTO? = null

    companion object {

        fun createDetailsFlow(
            accountObservable: Observable<AccountTO>,
            orderObservable: Observable<OrderTO>,
            resources: Resources
        ): OrderDetailsFlow {
            return OrderDetailsFlow(
                accountObservable,
                orderObservable,
                resources
            )
        }

        private fun createProtectionObservable(orderObservable: Observable<OrderTO>): ProtectionModel {
            // Pulls stop loss, take profit and instrument out of each order, so the protection
            // view only follows those three fields.
            val mapper: (OrderTO) -> DetailsProtectionView.ProtectionStateContent =
                { order: OrderTO ->
                    val stopLoss: ProtectionOrderTO = order.stopLoss
                    val takeProfit: ProtectionOrderTO = order.takeProfit
                    val instrument: InstrumentTO = order.instrument
                    DetailsProtectionView.ProtectionStateContent(stopLoss, takeProfit, instrument)
                }
            return ProtectionStateViewModel(
                orderObservable.map { order -> mapper(order) })
        }
    }

    override val protection: ProtectionModel
        get() = protectionObservable

    /**
     * Tracks opened and closed events around the modify-order feed, then merges it with the
     * account and cancel feeds into screen acts.
     */
    override fun createOrderState(): Observable<OrderScreen.Act> = modifyOrderFeed
        .doOnNext { order ->
            // Registers the opened order only once, on its first emission
            if (orderKey == null) {
                orderKey = PairFactory.of(order.instrument.symbol, order.orderId).also {
                    ManagerHolder.registry.track(OrderDetailsOpened(it.first, it.second))
                }
            }
        }
        .doOnTermination {
            // Sends the closed event only if an opened event was sent first.
            orderKey?.let {
                ManagerHolder.registry.track(OrderDetailsClosed(it.first, it.second))
            }
            // Reset so that a later subscription registers the opened event again.
            orderKey = null
        }
        .let {
            Observable.combineLatest(
                accountFeed,
                it,
                orderCanceledFeed
            ) { accountTO: AccountTO, order: OrderTO, screenAct: OrderScreen.Act ->
                if (screenAct is OrderScreen.Act.Pending) {
                    if (screenAct.isActive) {
                        return@combineLatest screenAct
                    }
                    return@combineLatest createScreenAct(accountTO, order)
                }
                return@combineLatest createScreenAct(accountTO, order)
            }
        }

    /**
     * Maps each listed status to its localized label. Any other status falls back to its raw enum
     * constant name.
     */
    private fun getStatusText(status: OrderStatusEnum): String {
        return when (status) {
            OrderStatusEnum.PENDING -> resources.getString(
                R.string.pending_status
            )
            OrderStatusEnum.PARTIALLY_EXECUTED -> resources.getString(
                R.string.partially_executed_status
            )
            OrderStatusEnum.CONFIRMED -> resources.getString(
                R.string.confirmed_status
            )
            OrderStatusEnum.REJECTED -> resources.getString(
                R.string.rejected_status
            )
            OrderStatusEnum.CLOSED -> resources.getString(
                R.string.closed_status
            )
            OrderStatusEnum.ACCEPTED -> resources.getString(
                R.string.accepted_status
            )
            OrderStatusEnum.EXECUTED -> resources.getString(
                R.string.executed_status
            )
            OrderStatusEnum.REJECTED_OR_FAILED -> resources.getString(
                R.string.rejected_or_failed_status
            )
            OrderStatusEnum.CANCEL_REQUESTED -> resources.getString(
                R.string.cancel_request_status
            )
            OrderStatusEnum.ACCEPTED_FOR_PROCESSING -> resources.getString(
                R.string.accepted_for_processing_status
            )
            else -> status.name
        }
    }

    /**
     * Rebuilds the rows in a fixed order: quantity, status, price, action price, expiry, order
     * chain id, then take profit and stop loss. It also stores the order and account as a side
     * effect, which onStopOrder and refreshOrder depend on.
     */
    fun buildDetailItems(account: AccountTO, order: OrderTO): List<CardContentState> {
        this.order = order
        this.account = account

        val orderData = toOrderData(order)

        return ArrayList<CardContentState>().apply {
            // Spread-bet accounts show the size through the spread-bet formatter under a title
            // that includes the account currency code. All other stake types format the size with
            // the currency code and the instrument.
            if (account.stakeType == StakeTypeEnum.SPREAD_BET) {
                add(
                    CardContentState(
                        title = resources.getString(R.string.lots_hint_title, account.currency.code),
                        value = DetailsValue.TextValue(QuantityFormatter.formatSpreadBetQuantity(order.size))
                    )
                )
            } else {
                add(
                    CardContentState(
                        title = resources.getString(R.string.prices_hint_title),
                        value = DetailsValue.TextValue(
                            QuantityFormatter.formatQuantity(
                                order.size,
                                account.currency.code,
                                order.instrument,
                            )
                        )
                    )
                )
            }

            add(
                CardContentState(
                    title = resources.getString(R.string.status_hint_title),
                    value = DetailsValue.TextValue(getStatusText(order.status))
                )
            )

            // Price and action price are shown as pips values. Expiry and chain id are shown as
            // plain text.
            add(
                CardContentState(
                    title = resources.getString(R.string.price_hint_title),
                    value = DetailsValue.PipsValue(PriceFormatter.toPipsText(formatValue(order.price)))
                )
            )

            add(
                CardContentState(
                    title = resources.getString(R.string.action_hint_title),
                    value = DetailsValue.PipsValue(PriceFormatter.toPipsText(formatValue(order.actionPrice)))
                )
            )

            add(
                CardContentState(
                    title = resources.getString(R.string.expiry_hint_title),
                    value = DetailsValue.TextValue(formatValue(order.expireAt))
                )
            )

            add(
                CardContentState(
                    title = resources.getString(R.string.order_id_hint_title),
                    value = DetailsValue.TextValue(order.orderChainId)
                )
            )

            // Take profit and stop loss rows are added together or not at all.
            if (orderData.hasProtectionValues()) {
                add(
                    CardContentState(
                        title = resources.getString(R.string.take_profit_hint_title),
                        value = DetailsValue.TextValue(AmountFormatter.format(orderData.takeProfit()))
                    )
                )
                add(
                    CardContentState(
                        title = resources.getString(R.string.stop_loss_hint_title),
                        value = DetailsValue.TextValue(AmountFormatter.format(orderData.stopLoss()))
                    )
                )
            }
        }.toList()
    }

    /**
     * Editability comes straight from the order, and the rows come from buildDetailItems, which
     * also refreshes the cached order and account.
     */
    fun createScreenAct(account: AccountTO, order: OrderTO): OrderScreen.Act.Details =
        OrderScreen.Act.Details(
            editable = order.isEditable,
            details = buildDetailItems(account, order)
        )

    override fun getDetails(): DetailsFlow {
        return details
    }

    /**
     * Cancels only the order cached by the last build. It does nothing if no build has run yet.
     */
    override fun onStopOrder() {
        val order = order ?: return
        cancelOrder(order)
    }

    /**
     * Reopens modification for the cached order, if there is one.
     */
    override fun refreshOrder() {
        order?.let { modifyOrder(it) }
    }

    /**
     * True only when both take profit and stop loss convert to decimals strictly greater than
     * zero. For example, a take profit of 1.5 with a stop loss of 0 gives false, so neither
     * protection row is shown.
     */
    fun OrderData.hasProtectionValues(): Boolean {
        return DecimalFormatter.toDecimal(this.takeProfit()).compareTo(DecimalNumber.zero) > 0
                && DecimalFormatter.toDecimal(this.stopLoss()).compareTo(DecimalNumber.zero) > 0
    }
}
