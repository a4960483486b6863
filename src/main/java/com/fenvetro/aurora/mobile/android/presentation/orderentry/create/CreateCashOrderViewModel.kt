/*
 * Drives the screen for creating a cash order. Screen actions reach reduce, which marks the
 * content as changed for edits and turns each edit into an OrderEntryInputs value sent on an
 * unlimited channel. The first Arguments action runs initialize. It hands that channel to
 * orderEntryRepo as a flow and gets back a flow of editor data and a flow of entry states. The
 * quote, the order parameters and the editor data are combined by buildData into Data and pushed
 * with setData, while entry states raise an error notification or an error. Edits sent before the
 * repo starts reading stay queued behind the initial input, and onCleared dismisses the
 * notifications this screen can leave behind.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.Effects
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.orderentry.model.OrderEntryMetricsData
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.instrument.InstrumentRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteData
import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteRequestData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import app.core.NotificationAction
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import app.core.OrderEntryData
import app.core.OrderEntryRequest
import app.core.OrderEntryState
import app.core.OrderParams
import app.core.toDataExpiration
import app.core.toDataType
import java.time.LocalDateTime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.parcelize.Parcelize

class CreateCashOrderViewModel(
    private val instrumentRepo: InstrumentRepo,
    private val orderEntryRepo: OrderEntryRepo,
    private val notificationSender: Notifier
) : ScreenViewModel<CreateCashOrderViewModel.Data>() {

    /**
     * Set on the first Arguments action, so any later Arguments is ignored and the channel is
     * handed to the repo only once.
     */
    private var isInitialized = false

    /**
     * User edits are queued as inputs on this channel, none dropped, even before the repo reads
     * them. The repo, which gets the channel as a flow in initialize, turns them into editor data
     * and states.
     */
    private val inputs: Channel<OrderEntryInputs> =
        Channel<OrderEntryInputs>(Channel.UNLIMITED).apply { trySend(OrderEntryInputs.Initial()) }
    val onAction: (Action) -> Unit = input(::reduce)
    /**
     * Carries Effect.Submit when an order is issued, while Refresh.Now goes out through sendEffect
     * instead.
     */
    val effects = Effects()

    /**
     * The data shown, or null before the first load.
     */
    private val data: Data?
        get() = (getState().value as? State.Data<Data>)?.data

    /**
     * Screen state saved as a Parcelable and rebuilt by buildData from each combined emission,
     * while isContentChanged, isOrderBeingIssued and isDiscardPromptVisible are only kept from the
     * previous value there. Errors and hints are null when the editor reports none for that field.
     */
    @Parcelize
    data class Data(
        val isContentChanged: Boolean = false,

        // Instrument
        val instrumentData: InstrumentData,
        val price: ClientDecimal,
        val priceDirection: QuoteData.Direction,
        val baseCurrency: String,
        val quoteCurrency: String,

        // Values
        val isSell: Boolean,
        val orderType: OrderData.Type,
        val spend: ClientDecimal,
        val spendError: String? = null,
        val spendHint: String? = null,
        val receive: ClientDecimal,
        val receiveError: String? = null,
        val receiveHint: String? = null,
        val spendAvailable: ClientDecimal,
        val receiveAvailable: ClientDecimal,

        // Order entry metrics
        val orderEntryMetrics: OrderEntryMetricsData,

        // Order price
        val orderPrice: ClientDecimal,
        val orderPriceError: String? = null,
        val orderPriceHint: String? = null,
        val expiration: OrderData.Expiration,
        val expireAt: LocalDateTime? = null,
        val availableExpirations: List<OrderData.Expiration>,
        val availableOrderTypes: List<OrderData.Type>,
        val isOrderBeingIssued: Boolean = false,
        val isDiscardPromptVisible: Boolean = false,
    ) : ScreenViewModel.DataState {

        /**
         * The currency of the chosen side: for EUR/USD with isSell true this is EUR, and
         * otherCurrency is USD, while a buy swaps them.
         */
        val currency: String
            get() = if (isSell) baseCurrency else quoteCurrency

        val otherCurrency: String
            get() = if (isSell) quoteCurrency else baseCurrency

        companion object {
            /**
             * Base that buildData copies before the first Data exists, with NaN for every amount,
             * price and balance until the editor and quote supply real values.
             */
            val EMPTY = Data(
                instrumentData = InstrumentData.EMPTY,
                price = NaN,
                priceDirection = QuoteData.Direction.NONE,
                baseCurrency = "",
                quoteCurrency = "",
                isSell = false,
                orderType = OrderData.Type.UNDEFINED,
                spend = NaN,
                receive = NaN,
                spendAvailable = NaN,
                receiveAvailable = NaN,
                orderEntryMetrics = OrderEntryMetricsData(
                    NaN,
                    NaN,
                    CurrencyData.EMPTY
                ),
                orderPrice = NaN,
                expiration = OrderData.Expiration.UNDEFINED,
                availableExpirations = emptyList(),
                availableOrderTypes = emptyList(),
            )
        }
    }

    /**
     * Each action is handled in reduce, and only the value-changing ones and IssueOrder count as
     * content changes.
     */
    sealed interface Action {
        data class Arguments(
            val symbol: String,
            val isSell: Boolean,
            val orderType: OrderEntryTypeEnum,
            val orderPrice: String,
            val orderExpiration: OrderExpirationEnum,
            val size: String?
        ) : Action

        object Discard : Action
        object Loading : Action
        object HidePrompt : Action
        class SetExpiration(
            val type: OrderData.Expiration,
            val time: LocalDateTime? = null,
        ) : Action
        class FreezeField(val field: OrderEntryInputs.FreezeField.OrderField) : Action
        class SetIsSell(val value: Boolean) : Action
        object IssueOrder : Action
        object Cancel : Action

        class SetOrderPrice(val value: String) : Action
        class SetOrderType(val type: OrderData.Type) : Action
        class SetReceive(val value: String) : Action
        class SetSpend(val value: String) : Action
    }

    /**
     * Sent on Cancel, on Loading, and on Discard when nothing was edited.
     */
    sealed interface Refresh {
        object Now : Refresh
    }

    sealed interface Effect {
        object Submit : Effect
    }

    /**
     * Starts from the current Data, or EMPTY, so fields not mapped here survive each emission. The
     * price follows the side: with bid 1.10 and ask 1.12, a sell shows 1.10 with the bid direction
     * and a buy shows 1.12 with the ask direction. Fee, total spend and currency are packed into
     * the metrics object.
     */
    private fun buildData(quote: QuoteData, params: OrderParams, orderEditorData: OrderEntryData): Data {
        val current = data ?: Data.EMPTY
        return current.copy(
            instrumentData = quote.instrument,
            price = if (orderEditorData.isSell) quote.bid else quote.ask,
            priceDirection = if (orderEditorData.isSell) quote.bidDirection else quote.askDirection,
            baseCurrency = params.baseCurrency,
            quoteCurrency = params.quoteCurrency,
            isSell = orderEditorData.isSell,
            orderType = orderEditorData.orderType,
            spend = orderEditorData.spend,
            spendError = orderEditorData.errors.spend,
            spendHint = orderEditorData.hints.spend,
            receive = orderEditorData.receive,
            receiveError = orderEditorData.errors.receive,
            receiveHint = orderEditorData.hints.receive,
            spendAvailable = orderEditorData.spendAvailable,
            receiveAvailable = orderEditorData.receiveAvailable,
            orderEntryMetrics = OrderEntryMetricsData(
                orderEditorData.fee,
                orderEditorData.totalSpend,
                orderEditorData.currency
            ),
            orderPrice = orderEditorData.orderPrice,
            orderPriceError = orderEditorData.errors.orderPrice,
            orderPriceHint = orderEditorData.hints.orderPrice,
            expiration = orderEditorData.expiration,
            expireAt = orderEditorData.expireAt,
            availableExpirations = orderEditorData.availableExpirations,
            availableOrderTypes = orderEditorData.availableOrderTypes,
        )
    }

    /**
     * Pins the chosen field through the editor input, and this does not count as a content change.
     */
    private fun freezeField(field: OrderEntryInputs.FreezeField.OrderField) {
        launch {
            inputs.send(OrderEntryInputs.FreezeField(field))
        }
    }

    /**
     * The Submit effect goes out before the IssueOrder input, both in one coroutine, so the screen
     * learns of the submit first.
     */
    private fun issueOrder() {
        launch {
            effects.send(Effect.Submit)
            inputs.send(OrderEntryInputs.IssueOrder())
        }
    }

    /**
     * First flags edits as content changes, then dispatches the action. FreezeField, Arguments and
     * the visibility actions leave isContentChanged as it was.
     */
    private suspend fun reduce(action: Action) {

        if (
            when (action) {
                is Action.SetExpiration,
                is Action.SetIsSell,
                is Action.SetOrderPrice,
                is Action.SetOrderType,
                is Action.SetReceive,
                is Action.SetSpend,
                Action.IssueOrder -> true
                else -> false
            }
        ) {
            // After this, a Discard shows the prompt instead of closing at once.
            updateState { data ->
                data.copy(
                    isContentChanged = true
                )
            }
        }

        when (action) {

            // Initialization

            is Action.Arguments -> {
                initialize(action)
            }

            // Screen visibility

            Action.Cancel -> {
                sendEffect(Refresh.Now)
            }

            Action.Loading -> {
                sendEffect(Refresh.Now)
            }

            // With an edit made, for example a spend typed in, Discard shows the prompt;
            // untouched, it sends Refresh.Now straight away.
            Action.Discard -> {
                if (data?.isContentChanged == true) {
                    updateState {
                        it.copy(isDiscardPromptVisible = true)
                    }
                } else {
                    sendEffect(Refresh.Now)
                }
            }

            Action.HidePrompt -> {
                // Does nothing before the first Data exists.
                data?.let { data ->
                    updateState {
                        data.copy(isDiscardPromptVisible = false)
                    }
                }
            }

            // Inputs

            is Action.SetIsSell -> {
                setIsSell(action.value)
            }

            is Action.SetOrderPrice -> {
                setOrderPriceAmount(action.value)
            }

            is Action.SetOrderType -> {
                setOrderType(action.type)
            }

            is Action.SetReceive -> {
                setReceiveAmount(action.value)
            }

            is Action.SetSpend -> {
                setSpendAmount(action.value)
            }

            is Action.FreezeField -> {
                freezeField(action.field)
            }

            is Action.SetExpiration -> {
                setExpiration(action.type, action.time)
            }

            Action.IssueOrder -> {
                issueOrder()
            }
        }
    }

    /**
     * Runs its body only once. Every setter used here sends on the channel, so the starting values
     * queue after the Initial input and are read once the repo collects the flow.
     */
    private suspend fun initialize(input: Action.Arguments) {
        if (!isInitialized) {
            isInitialized = true

            val orderEditorRequest =
                OrderEntryRequest.Create(input.symbol, input.isSell, input.orderType.toDataType())
            // The repo reads the whole input channel as a flow and answers with a pair: the editor
            // data flow and the entry state flow.
            val (orderEntryData, orderEntryInputs) = orderEntryRepo.cashOrderEntryData(
                orderEditorRequest,
                inputs.receiveAsFlow()
            )

            // Only STOP and LIMIT orders take the passed expiration and order price, and other
            // types keep what the editor starts with.
            if (orderEditorRequest.orderType == OrderData.Type.STOP || orderEditorRequest.orderType == OrderData.Type.LIMIT) {
                setExpiration(input.orderExpiration.toDataExpiration(), null)
                setOrderPriceAmount(input.orderPrice)
            }
            // The size fills the spend field when selling and the receive field when buying: a
            // size of "100" with isSell true becomes SetSpend(100).
            input.size?.let {
                when {
                    input.isSell -> setSpendAmount(it)
                    else -> setReceiveAmount(it)
                }
            }

            // combine emits nothing until quote, parameters and editor data have each emitted
            // once, and after that it rebuilds Data whenever any of them changes.
            launch {
                combine(
                    instrumentRepo.quote(
                        QuoteRequestData(orderEditorRequest.symbol)
                    ).catch {
                        error(it)
                    },
                    orderEntryRepo.cashOrderEntryParameters(orderEditorRequest.symbol),
                    orderEntryData,
                    ::buildData
                ).collect(::setData)
            }

            // Watches entry states from the editor. A failed validation raises an error
            // notification keyed CLIENT_PRICE_ERROR, which onCleared later dismisses, and a
            // failure goes to error.
            launch {
                orderEntryInputs.collect { entryState ->

                    when (entryState) {
                        is OrderEntryState.ValidationFailed -> {
                            notificationSender.send(
                                NotificationAction(
                                    type = NotificationType.ERROR,
                                    key = CLIENT_PRICE_ERROR
                                )
                            )
                        }
                        is OrderEntryState.Failed -> {
                            error(Throwable())
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun setIsSell(value: Boolean) {
        launch {
            inputs.send(OrderEntryInputs.SetIsSell(value))
        }
    }

    private fun setOrderPriceAmount(value: String) {
        // Trailing dots are trimmed so a half-typed "12." parses as 12. Empty or unparsable text
        // such as "abc" becomes NaN rather than being dropped.
        val orderPrice = value.trimEnd { it == '.' }.toBigDecimalOrNull()?.let(::DecimalNumber) ?: NaN
        launch {
            inputs.send(OrderEntryInputs.SetOrderPrice(orderPrice))
        }
    }

    private fun setOrderType(value: OrderData.Type) {
        launch {
            inputs.send(OrderEntryInputs.SetOrderType(value))
        }
    }

    private fun setReceiveAmount(value: String) {
        // Same parsing as the order price: "5.." sends 5 and "x" sends NaN.
        val orderPrice = value.trimEnd { it == '.' }.toBigDecimalOrNull()?.let(::DecimalNumber) ?: NaN
        launch {
            inputs.send(OrderEntryInputs.SetReceive(orderPrice))
        }
    }

    private fun setSpendAmount(value: String) {
        // Same parsing as the order price, sent as the spend amount.
        val orderPrice = value.trimEnd { it == '.' }.toBigDecimalOrNull()?.let(::DecimalNumber) ?: NaN
        launch {
            inputs.send(OrderEntryInputs.SetSpend(orderPrice))
        }
    }

    /**
     * A null time is sent as is, and initialize always passes null with the argument expiration
     * type.
     */
    private fun setExpiration(
        type: OrderData.Expiration,
        value: LocalDateTime?,
    ) {
        launch {
            inputs.send(
                OrderEntryInputs.SetExpiration(type, value)
            )
        }
    }

    /**
     * Removes any notifications still shown under this screen's keys before the view model goes
     * away.
     */
    override fun onCleared() {
        notificationSender.dismiss {
            isClientPriceError(it)
        }
        notificationSender.dismiss {
            isSpendError(it)
        }
        notificationSender.dismiss {
            isReceiveError(it)
        }
        super.onCleared()
    }

    private fun isClientPriceError(notification: NotificationAction) =
        notification.key == CLIENT_PRICE_ERROR

    private fun isSpendError(notification: NotificationAction) =
        notification.key == SPEND_ERROR

    private fun isReceiveError(notification: NotificationAction) =
        notification.key == RECEIVE_ERROR

    /**
     * Keys that tie notifications to this screen, so onCleared can match them by key.
     */
    companion object {
        private const val CLIENT_PRICE_ERROR = "client_price_error"
        private const val SPEND_ERROR = "spend_error"
        private const val RECEIVE_ERROR = "receive_error"
    }
}
