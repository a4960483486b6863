package com.fenvetro.dxmarket.client.ui.order.editor

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import app.core.AccountSource
import app.core.AppColors
import app.core.AppTheme
import app.core.ChartFeatureHost
import app.core.ConfigKeys
import app.core.DecimalInputView
import app.core.EntryPointLookup
import app.core.GridStyles
import app.core.HasOrdersRepo
import app.core.InstrumentModel
import app.core.ItemGrid
import app.core.MarginOrderData
import app.core.OrderEditorDataHolder
import app.core.OrderEditorStateImpl
import app.core.ResourceIds
import app.core.TradingEditorFactory
import app.core.asClientDecimal
import app.core.toOrderData
import `j$`.time.Instant
import `j$`.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ModifyOrderMetricsCardViewHolder(
    context: Context,
    view: ComposeView,
    listener: ChartFeatureHost,
    dataHolder: OrderEditorDataHolder,
    private val accountModelDataHolder: AccountModelDataHolder
) : DecimalInputView(context, view, listener, dataHolder) {

    private val ordersModule = EntryPointLookup.get(
        context.applicationContext,
        HasOrdersRepo::class.java
    )

    private var priceOrder: OrderEditorStateImpl? = null

    private val ordersRepo = ordersModule.getOrdersRepo()

    private val scope: CoroutineScope = MainScope()

    private var orderJob: Job? = null

    private val orderIdState = mutableStateOf<String?>(null)

    private val orderDataState = mutableStateOf<OrderData?>(null)

    init {
        view.setContent {
            AppTheme {
                val metrics = buildMetrics()

                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.End,
                    modifier = Modifier
                ) {

                    if (metrics.isNotEmpty()) {

                        orderDataState.value?.getTitle()?.let { title ->
                            Text(
                                text = stringResource(id = ResourceIds.orderTitleFormat, title),
                                color = colorResource(id = AppColors.captionText),
                                style = MaterialTheme.typography.caption
                            )
                        }

                        val accent = colorResource(id = AppColors.cardBackground)
                        Card(
                            modifier = Modifier.animateContentSize(),
                            backgroundColor = accent
                        ) {
                            ItemGrid(
                                data = metrics,
                                columns = 2,
                                style = GridStyles.Default
                            )
                        }
                    }
                }
            }
        }
    }

    private fun currencyCodeFor(accountId: Int?): String {

        if (accountId == null) return ""

        return accountModelDataHolder.getAccountProvider()
            ?.findAccount(accountId)
            ?.getCurrency()
            ?.getCurrencyCode() ?: ""
    }

    @Composable
    private fun buildMetrics(): List<HighlightPart> {

        val (orderId, orderData) = orderIdState.value to orderDataState.value

        val accountId = (getModel().accountSource?.source as? AccountSource)?.accountKey?.id
        val accountCurrencyCode = currencyCodeFor(accountId)

        return buildList {
            orderData?.getPrice()?.let { price ->
                add(HighlightPart.PriceMetric(price))
            }

            orderData?.getType()?.let { type ->
                add(HighlightPart.OrderTypeMetric(type))
            }

            orderId?.let { id ->
                add(HighlightPart.AccountMetric2(id, accountCurrencyCode))
            }

            orderData?.getTimestamp()
                ?.let { timestamp ->
                    val instant = Instant.ofEpochMilli(timestamp)
                    instant.atZone(ZoneId.systemDefault()).toLocalDateTime()
                }
                ?.let { dateTime ->
                    add(HighlightPart.ExchangeState(timestamp = dateTime))
                }

            if (orderData != null && orderData.hasPositiveAmounts()) {
                add(HighlightPart.ExchangeFactory(orderData.getMargin()))
                add(HighlightPart.ProfitMetric(orderData.getProfit()))
            }
        }.toList()
    }

    private fun OrderData.hasPositiveAmounts(): Boolean =
        getMargin().asClientDecimal() > DecimalNumber.ZERO && getProfit().asClientDecimal() > DecimalNumber.ZERO

    override fun onInit() {
        scope.cancel()
    }

    override fun onSessionChanged(marginOrder: MarginOrderData?) {
        if (marginOrder != null && marginOrder == priceOrder) {
            orderIdState.value = marginOrder.getOrderId()
        }
    }

    override fun onTradingStateChanged(model: InstrumentModel) {
        super.onTradingStateChanged(model)
        val feed = feedHolder.getApiClient()?.getFeed(ConfigKeys.ORDER_RESPONSE)
        val order =
            (feed?.getPayload() as OrderResponseTO?)?.let { orderResponse ->
                findOrderFor(orderResponse, model)
            }

        order?.let {
            orderDataState.value = it.toOrderData()

            // Keeps the card in sync with later updates of the same order.
            orderJob?.cancel()
            orderJob = scope.launch {
                ordersRepo
                    .observeOrder(it.getOrderId())
                    .collect {
                        orderDataState.value = it
                    }
            }
        }

        priceOrder = model.getOrder() as OrderEditorStateImpl
        onSessionChanged(model.getOrder() as MarginOrderData)
    }

    private fun findOrderFor(modify: OrderResponseTO, model: InstrumentModel): OrderTO {
        return TradingEditorFactory.getContextOrder(modify, model)
    }

    companion object
}
