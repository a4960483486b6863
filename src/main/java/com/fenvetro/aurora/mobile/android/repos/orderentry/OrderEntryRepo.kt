package com.fenvetro.aurora.mobile.android.repos.orderentry

import android.content.Context
import android.content.res.Resources
import app.core.OrdersApi
import app.core.InstrumentModel
import app.core.LimitCashOrder
import app.core.LoggerFactory
import app.core.OrderEditorController
import app.core.OrderDetails
import app.core.OrderEditorModel
import app.core.OrderEntryData
import app.core.OrderEntryFactory
import app.core.OrderEntryRequest
import app.core.OrderEntryState
import app.core.OrderParams
import app.core.StopCashOrder
import app.core.CashOrderEntry
import app.core.toObservable
import app.core.awaitResponse
import app.core.PortfolioAdapter
import app.core.SearchAdapter
import app.core.abs
import app.core.toClientDecimal
import app.core.toDataExpiration
import app.core.toDataTypeFromEntry
import app.core.toEntryExpiration
import app.core.toEntryType
import app.core.toEpochMillis
import app.core.toLocalDateTime
import app.core.toCurrencyPair
import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountKeyTO
import com.fenvetro.aurora.mobile.android.repos.account.converters.toCurrencyData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs
import com.fenvetro.aurora.mobile.pipes.coroutines.requestToFlow
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.cash.AbstractCashOrderValidationParamsTO
import com.fenvetro.mobile.dxplatform.api.editor.cash.CashOrderParametersRequest
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.pipestone.api.util.ErrorTO
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlin.coroutines.coroutineContext

class OrderEntryRepo(
    private val ordersApi: OrdersApi,
    private val context: Context
) {

    private val logger = LoggerFactory.createLogger("OrderEntryRepo")

    suspend fun cashOrderEntryData(
        request: OrderEntryRequest,
        inputs: Flow<OrderEntryInputs>
    ): Pair<Flow<OrderEntryData>, Flow<OrderEntryState>> {
        val editor = when (request) {
            is OrderEntryRequest.Create -> createNewOrderEditor(
                symbol = request.symbol,
                isSell = request.isSell,
                resources = context.resources
            )
            is OrderEntryRequest.Modify -> createEditOrderEditor(
                orderData = request.order,
                resources = context.resources
            )
        }
        val events = MutableSharedFlow<OrderEntryState>()
        val configured = configureOrderEditorModel(editor, request, events)
        val orderEntryDataFlow = if (configured) {
            configureOrderEntryDataFlow(
                editorController = editor,
                inputs = inputs,
                events = events
            )
        } else {
            flowOf()
        }
        return orderEntryDataFlow to events
    }

    fun cashOrderEntryParameters(symbol: String): Flow<OrderParams> {
        val duplex = ordersApi.cashOrderParameters()
        val request = CashOrderParametersRequest()
        request.setSymbol(symbol)
        return duplex.requestToFlow(request).map { it.parameters.toCurrencyPair() }
    }

    // Attaches a new feed to the model, forwards later feed errors to [events] and waits until
    // the model is initialized; returns false if the set-up fails.
    private suspend fun configureOrderEditorModel(
        editorController: OrderEditorController,
        request: OrderEntryRequest,
        events: MutableSharedFlow<OrderEntryState>
    ): Boolean {
        editorController.model.attach(ordersApi.editorFeed("cashOrderModelFeed_${UUID.randomUUID()}"))
        runCatching {
            val scope = CoroutineScope(coroutineContext)
            val validationErrors = editorController.model.feed.toObservable().cast(OrderEditorResponse::class.java).asFlow()
                .mapNotNull { response -> response.error.takeIf { it != ErrorTO.EMPTY } }
                .shareIn(scope, SharingStarted.Eagerly)
            scope.launch {
                events.emit(OrderEntryState.ValidationFailed(validationErrors.first()))
            }
            editorController.model.feed.toObservable().cast(OrderEditorResponse::class.java).asFlow().first { response ->
                if (response.error != ErrorTO.EMPTY) {
                    throw OrderEntryInitializationException(
                        "Could not initialize model: ${response.error.message}"
                    )
                }
                response.validationDetails.orderValidation is EmptyOrderValidationParamsTO
            }

            when (request) {
                is OrderEntryRequest.Create -> {
                    editorController.setOrderType(
                        type = request.orderType,
                        isEnabled = request.isSell
                    )
                }
                is OrderEntryRequest.Modify -> {
                    val data = request.order
                    val price = data.size
                    // a sell's size is negative; the cash order's mode is on for a sell (as Create sets it),
                    // whose size is the amount spent, a buy's the amount received
                    editorController.setOrderType(data.type, price.int < 0)
                    val cashOrder = editorController.cashOrder
                    if (!cashOrder.isEnabled) {
                        cashOrder.receive = price
                            .abs()
                            .decimalToPlainString()
                    } else {
                        cashOrder.spend = price
                            .abs()
                            .decimalToPlainString()
                    }
                    when (val order = editorController.cashOrder) {
                        is LimitCashOrder -> order.price =
                            data.price.scaleBy(order.priceScale).decimalToPlainString()
                        is StopCashOrder -> order.price =
                            data.price.scaleBy(order.priceScale).decimalToPlainString()
                    }
                }
            }
        }.onFailure { throwable ->
            editorController.model.detach()
            logger.error(throwable.message.toString())
            return false
        }
        return true
    }

    private fun configureOrderEntryDataFlow(
        editorController: OrderEditorController,
        inputs: Flow<OrderEntryInputs>,
        events: MutableSharedFlow<OrderEntryState>
    ): Flow<OrderEntryData> =
        inputs.map {
            when (it) {
                is OrderEntryInputs.SetIsSell -> editorController.setMode(it.value.not())
                is OrderEntryInputs.SetSpend -> editorController.setSpend(it.value)
                is OrderEntryInputs.SetReceive -> editorController.setReceive(it.value)
                is OrderEntryInputs.SetOrderPrice -> editorController.setPrice(it.value)
                is OrderEntryInputs.SetOrderType -> editorController.setOrderType(it.value)
                is OrderEntryInputs.IssueOrder -> editorController.issueOrder(events)
                is OrderEntryInputs.Initial -> Unit
                is OrderEntryInputs.FreezeField -> editorController.freeze(it.field)
                is OrderEntryInputs.SetExpiration ->
                    editorController.setExpiration(expiration = it.type, it.expireAt)
            }
            editorController.buildEntryState()
        }.catch {
            editorController.model.detach()
        }

    // Waits for the cash order validation parameters before restoring the enabled state.
    private suspend fun OrderEditorController.setOrderType(
        type: OrderData.Type,
        isEnabled: Boolean? = null
    ) {
        val enabledToRestore = isEnabled ?: cashOrder.isEnabled
        model.setEntryType(type.toEntryType())
        model.feed.toObservable().cast(OrderEditorResponse::class.java).asFlow().first { result ->
            result.validationDetails.orderValidation is AbstractCashOrderValidationParamsTO
        }
        cashOrder.isEnabled = true
        cashOrder.isEnabled = false
        cashOrder.isEnabled = enabledToRestore
    }

    private fun OrderEditorController.setMode(isBuy: Boolean) {
        cashOrder.isEnabled = isBuy.not()
    }

    private fun OrderEditorController.setPrice(price: ClientDecimal) {
        when (val order = cashOrder) {
            is LimitCashOrder -> {
                order.price = price.formatDecimalToScale(order.price)
            }
            is StopCashOrder -> order.price = price.formatDecimalToScale(order.price)
        }
    }

    private fun OrderEditorController.setReceive(receive: ClientDecimal) {
        cashOrder.receive = receive.formatDecimalToScale(cashOrder.receive)
    }

    private fun OrderEditorController.setSpend(spend: ClientDecimal) {
        cashOrder.spend = spend.formatDecimalToScale(cashOrder.spend)
    }

    private fun OrderEditorController.setExpiration(
        expiration: OrderData.Expiration,
        date: LocalDateTime?
    ) {
        parameters.apply {
            if (expiration != OrderData.Expiration.GTD) {
                setExpiration(expiration.toEntryExpiration())
            } else {
                date?.let {
                    setExpiration(expiration.toEntryExpiration())
                    setAmount(it.toEpochMillis())
                }
            }
        }
    }

    private fun OrderEditorController.freeze(field: OrderEntryInputs.FreezeField.OrderField) {
        when (field) {
            OrderEntryInputs.FreezeField.OrderField.OrderPrice -> {
                when (val order = cashOrder) {
                    is LimitCashOrder -> order.price = order.price
                    is StopCashOrder -> order.price = order.price
                }
            }
            OrderEntryInputs.FreezeField.OrderField.Spend -> cashOrder.spend = cashOrder.spend
            OrderEntryInputs.FreezeField.OrderField.Receive -> cashOrder.receive = cashOrder.receive
        }
    }

    private suspend fun OrderEditorController.issueOrder(
        collector: MutableSharedFlow<OrderEntryState>
    ) {
        collector.emit(OrderEntryState.Processing())
        model.updateReady()
        if (model.isReady) {
            val request = OrderEditorRequest().also {
                it.modifyOrder(
                    model.context,
                    model.state.toTemplate(false),
                    model.order.buildParameters()
                )
            }
            runCatching {
                ordersApi.editor().awaitResponse<OrderEditorResponse>(request)
            }.fold(
                onSuccess = { collector.emit(OrderEntryState.Success()) },
                onFailure = { collector.emit(OrderEntryState.Failed(it)) }
            )
        } else collector.emit(OrderEntryState.Failed(null))
    }

    private fun createNewOrderEditor(
        symbol: String,
        isSell: Boolean,
        resources: Resources
    ): OrderEditorController {
        val requestContext =
            OrderEditorContextTO().also {
                it.refresh()
            }
        val editorModel = InstrumentModel(
            OrderEntryFactory(),
            requestContext,
            symbol,
            SearchAdapter(resources),
            PortfolioAdapter(resources)
        )
        (editorModel.order as OrderEditorModel).setAccount(AccountKeyTO.DEFAULT4)
        val options = OrderDetails(isSell)
        return OrderEditorController(
            model = editorModel,
            action = OrderEditorActionEnum.CREATE,
            details = options
        )
    }

    private fun createEditOrderEditor(
        orderData: OrderData,
        resources: Resources
    ): OrderEditorController {
        val requestContext = OrderEditorContextTO().apply { refOrderId = orderData.id }
        val editorModel = InstrumentModel(
            OrderEntryFactory(),
            requestContext,
            orderData.instrument.symbol,
            SearchAdapter(resources),
            PortfolioAdapter(resources)
        )
        (editorModel.order as? OrderEditorModel)?.apply {
            setAccount(orderData.accountKey.toAccountKeyTO())
            setAmount((orderData.expireAt?.toEpochMillis()) ?: -1)
        }
        return OrderEditorController(
            model = editorModel,
            action = OrderEditorActionEnum.EDIT_ORDER
        )
    }

    private fun OrderEditorController.buildEntryState(): OrderEntryData {
        return with(cashOrder) {
            OrderEntryData(
                isSell = isEnabled,
                orderType = entryType.toDataTypeFromEntry(),
                orderPrice = priceDecimal,
                spend = spendAmount.toClientDecimal(),
                receive = receiveValue.amount.toClientDecimal(),
                spendAvailable = activeAmount.toClientDecimal(),
                receiveAvailable = inactiveAmount.toClientDecimal(),
                fee = feeValue.amount.toClientDecimal(),
                totalSpend = totalSpendValue.amount.toClientDecimal(),
                currency = model.validationDetails.accountMetricsCurrency.toCurrencyData(),
                expiration = parameters.expiration.toDataExpiration(),
                expireAt = parameters.amount
                    .takeIf { it > 0 }
                    ?.toLocalDateTime(),
                availableExpirations = availableExpirations,
                availableOrderTypes = availableOrderTypes,
                errors = getFieldErrors()
            )
        }
    }

    private fun ClientDecimal.decimalToPlainString(): String =
        if (this is DecimalNumber) value.toPlainString() else toString()

    // Drops the digits beyond the number of decimals that the current text has.
    private fun ClientDecimal.formatDecimalToScale(current: String): String {
        val scale = current.substringAfter(".", "").length
        val extraDigits =
            (decimalToPlainString().substringAfter(".", "").length - scale).coerceAtLeast(0)
        return decimalToPlainString().dropLast(extraDigits)
    }

    class OrderEntryInitializationException(message: String) :
        IllegalStateException(message)
}

private val OrderEditorController.cashOrder: CashOrderEntry
    get() = this.model.state as CashOrderEntry

private val OrderEditorController.parameters: OrderEditorModel
    get() = this.model.order as OrderEditorModel

private val OrderEditorController.availableOrderTypes: List<OrderData.Type>
    get() = model.validationDetails.availableOrderTypes.map { (it as OrderEntryTypeTO).toDataTypeFromEntry() }

private val OrderEditorController.availableExpirations: List<OrderData.Expiration>
    get() = parameters.expirations.toList()
        .map { it as OrderExpirationEnum }
        .map { it.toDataExpiration() }

private fun OrderEditorController.getFieldErrors(): OrderEntryData.FieldMessages {
    val priceError = (cashOrder as? LimitCashOrder)?.priceValue?.value?.error?.message
        ?: (cashOrder as? StopCashOrder)?.priceValue?.value?.error?.message
    val spendError = cashOrder.spendValue.value.error?.message
    val receiveError = cashOrder.receiveValue.value.error?.message
    return OrderEntryData.FieldMessages(
        orderPrice = if (priceError.isNullOrBlank()) null
        else priceError,
        spend = if (spendError.isNullOrBlank()) null
        else spendError,
        receive = if (receiveError.isNullOrBlank()) null
        else receiveError
    )
}

private val OrderEditorController.priceDecimal: ClientDecimal
    get() = cashOrder.priceValue.amount.toClientDecimal()
