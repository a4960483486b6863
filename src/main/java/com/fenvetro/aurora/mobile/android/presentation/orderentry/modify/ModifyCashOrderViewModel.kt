/*
 * Drives the screen that modifies an existing cash order. Screen inputs arrive through onAction,
 * and reduce first flags edits as changed content, then either handles navigation itself or
 * forwards the edit as an OrderEntryInputs message into the shared unbounded inputs channel.
 * initialize loads the order once, hands that channel to OrderEntryRepo and launches two
 * collectors. One combines order parameters, chart data and recalculated entry data into Data
 * through buildData and publishes it. The other maps issue events to the issuing flag, refresh
 * effects, error notifications or an error. Data holds the whole screen state and round-trips
 * through a Parcel field by field.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.modify

import android.os.Parcel
import android.os.Parcelable

import app.core.EffectChannel
import app.core.MiniChartData
import app.core.OrderEntryData
import app.core.OrderEntryRequest
import app.core.OrderEntryState
import app.core.OrderParams
import app.core.toQuoteData

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.Effects
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.orderentry.model.OrderEntryMetricsData
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.chart.ChartsRepo
import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteData
import com.fenvetro.aurora.mobile.android.repos.order.OrdersRepo
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

import java.time.LocalDateTime

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Business logic of the screen that modifies a cash order.
 *
 * Screen outputs:
 *  - [RefreshRequest] requested on leaving the screen;
 *  - [ConfirmIssue] sent when the order is being issued.
 *
 * Screen inputs:
 *  - [Inputs.Arguments] logic of the screen initialization;
 *  - [Inputs.Back] shows the discard prompt if the content was changed, otherwise leaves the screen;
 *  - [Inputs.IssueOrderInput] issue Order to the market;
 *  - [Inputs.Dismiss] leaves the screen;
 *  - [Inputs.Cancel] hides the discard prompt.
 */
class ModifyCashOrderViewModel(
    private val orderEntryRepo: OrderEntryRepo,
    private val ordersRepo: OrdersRepo,
    private val chartsRepo: ChartsRepo,
    private val notificationSender: Notifier
) : ScreenViewModel<ModifyCashOrderViewModel.Data>() {

    /**
     * Starts from Initial. The channel keeps every input in order until the repo reads it, so quick
     * consecutive sends are not conflated.
     */
    private val inputs: Channel<OrderEntryInputs> = Channel<OrderEntryInputs>(Channel.UNLIMITED).apply { trySend(OrderEntryInputs.Initial()) }

    /**
     * The screen calls this with each Inputs value, and reduce handles it.
     */
    val onAction: (Inputs) -> Unit = input(::reduce)

    /**
     * issueOrder sends ConfirmIssue straight into this channel, while the refresh requests go
     * through sendEffect.
     */
    val effects: EffectChannel = Effects()

    /**
     * Immutable screen state rebuilt by buildData on each combined emission. Its derived
     * properties switch on isSell: with isSell true, spendCurrency is baseCurrency,
     * receiveCurrency is quoteCurrency and price is the bid; with false, they are quoteCurrency,
     * baseCurrency and the ask.
     */
    data class Data(
        val isContentChanged: Boolean = false,
        val quoteTO: QuoteTO,
        val chartTO: ChartTO,
        val baseCurrency: String,
        val quoteCurrency: String,
        val isSell: Boolean,
        val orderType: OrderData.Type,
        val availableOrderTypes: List<OrderData.Type>,
        val orderPrice: ClientDecimal,
        val orderPriceError: String? = null,
        val orderPriceHint: String? = null,
        val spend: ClientDecimal,
        val spendError: String? = null,
        val spendHint: String? = null,
        val spendAvailable: ClientDecimal,
        val receive: ClientDecimal,
        val receiveError: String? = null,
        val receiveHint: String? = null,
        val receiveAvailable: ClientDecimal,
        val orderEntryMetrics: OrderEntryMetricsData,
        val expiration: OrderData.Expiration,
        val expireAt: LocalDateTime? = null,
        val availableExpirations: List<OrderData.Expiration>,
        val isOrderBeingIssued: Boolean = false,
        val isDiscardPromptVisible: Boolean = false
    ) : ScreenViewModel.DataState {

        /**
         * Currency spent by the order.
         */
        val spendCurrency: String
            get() = if (isSell) baseCurrency else quoteCurrency

        /**
         * Market quote data of the order instrument.
         */
        val quoteData: QuoteData
            get() = quoteTO.toQuoteData()

        /**
         * Quote price direction, taking sell flag into account.
         */
        val direction: QuoteData.Direction
            get() = if (isSell) quoteData.bidDirection else quoteData.askDirection

        /**
         * Market price, taking sell flag into account.
         */
        val price: ClientDecimal
            get() = if (isSell) quoteData.bid else quoteData.ask

        /**
         * Currency received by the order.
         */
        val receiveCurrency: String
            get() = if (isSell) quoteCurrency else baseCurrency

        companion object {

            /**
             * Fallback used by buildData before any Data state exists. Its NaN amounts and empty
             * currencies and lists last only until the first combined emission overwrites them.
             */
            val empty = Data(
                quoteTO = QuoteTO.EMPTY,
                chartTO = ChartTO.EMPTY,
                baseCurrency = "",
                quoteCurrency = "",
                isSell = false,
                orderType = OrderData.Type.UNDEFINED,
                availableOrderTypes = emptyList(),
                orderPrice = NaN,
                spend = NaN,
                spendAvailable = NaN,
                receive = NaN,
                receiveAvailable = NaN,
                expiration = OrderData.Expiration.UNDEFINED,
                availableExpirations = emptyList(),
                orderEntryMetrics = OrderEntryMetricsData(
                    tradeFee = NaN,
                    totalSpend = NaN,
                    currency = CurrencyData.EMPTY
                )
            )

            /**
             * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
             * reordering a field must change both methods. The !! reads throw if a non-null string
             * or decimal comes back null.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                override fun createFromParcel(parcel: Parcel): Data {
                    // Arguments are positional, so their order must also follow the constructor's
                    // declaration order.
                    return Data(
                        parcel.readInt() != 0,
                        parcel.readSerializable() as QuoteTO,
                        parcel.readSerializable() as ChartTO,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        OrderData.Type.valueOf(parcel.readString()!!),
                        parcel.readInt().let { size ->
                            ArrayList<OrderData.Type>(size).also { list ->
                                repeat(size) {
                                    // Each list is stored as a count followed by that many enum
                                    // names. A count of 2 makes repeat read two strings, and
                                    // valueOf throws on a name that is not a constant of the enum.
                                    list.add(OrderData.Type.valueOf(parcel.readString()!!))
                                }
                            }
                        },
                        parcel.readParcelable<ClientDecimal>(Data::class.java.classLoader)!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable<ClientDecimal>(Data::class.java.classLoader)!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable<ClientDecimal>(Data::class.java.classLoader)!!,
                        parcel.readParcelable<ClientDecimal>(Data::class.java.classLoader)!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable<ClientDecimal>(Data::class.java.classLoader)!!,
                        OrderEntryMetricsData.CREATOR.createFromParcel(parcel),
                        OrderData.Expiration.valueOf(parcel.readString()!!),
                        parcel.readSerializable() as LocalDateTime?,
                        parcel.readInt().let { size ->
                            ArrayList<OrderData.Expiration>(size).also { list ->
                                repeat(size) {
                                    list.add(OrderData.Expiration.valueOf(parcel.readString()!!))
                                }
                            }
                        },
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )
                }

                // Required by Parcelable.Creator and returns an array of nulls of the requested
                // size.
                override fun newArray(size: Int) = arrayOfNulls<Data>(size)
            }
        }

        // Zero means no special objects such as file descriptors are flagged in the contents.
        override fun describeContents(): Int {
            return 0
        }

        // Writes fields in constructor order, mirroring createFromParcel.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
            dest.writeInt(if (isContentChanged) 1 else 0)
            dest.writeSerializable(quoteTO)
            dest.writeSerializable(chartTO)
            dest.writeString(baseCurrency)
            dest.writeString(quoteCurrency)
            dest.writeInt(if (isSell) 1 else 0)
            // Enums are written by name, so the reader's valueOf depends on the constant names
            // staying the same.
            dest.writeString(orderType.name)
            // The size is written before the names so the reader knows how many strings to
            // consume.
            dest.writeInt(availableOrderTypes.size)
            for (i in availableOrderTypes) {
                dest.writeString(i.name)
            }
            dest.writeParcelable(orderPrice, flags)
            // Error and hint strings may be null; writeString stores null and readString returns
            // it.
            dest.writeString(orderPriceError)
            dest.writeString(orderPriceHint)
            dest.writeParcelable(spend, flags)
            dest.writeString(spendError)
            dest.writeString(spendHint)
            dest.writeParcelable(spendAvailable, flags)
            dest.writeParcelable(receive, flags)
            dest.writeString(receiveError)
            dest.writeString(receiveHint)
            dest.writeParcelable(receiveAvailable, flags)
            // The metrics object writes its own fields inline with no marker, and
            // OrderEntryMetricsData.CREATOR reads them back at the same position.
            orderEntryMetrics.writeToParcel(dest, flags)
            dest.writeString(expiration.name)
            // expireAt may be null; writeSerializable accepts null and readSerializable returns
            // it, matching the nullable cast in the reader.
            dest.writeSerializable(expireAt)
            dest.writeInt(availableExpirations.size)
            for (i in availableExpirations) {
                dest.writeString(i.name)
            }
            dest.writeInt(if (isOrderBeingIssued) 1 else 0)
            dest.writeInt(if (isDiscardPromptVisible) 1 else 0)
        }
    }

    /**
     * Marker type for the Confirm Issue request from the screen.
     */
    interface ConfirmIssue {

        /**
         * Singleton sent by issueOrder just before the issue input is queued.
         */
        object ConfirmIssueImpl : ConfirmIssue
    }

    /**
     * Inputs that handled by the screen.
     */
    sealed interface Inputs {

        /**
         * Initialization arguments of the screen.
         *
         * @property [orderId] identifier of the order that is being modified.
         */
        data class Arguments(val orderId: String) : Inputs

        /**
         * Leaves the screen, or shows the discard prompt once content has been marked changed.
         */
        object Back : Inputs

        /**
         * Leaves the screen without checking for changes.
         */
        object Dismiss : Inputs

        /**
         * Hides the discard prompt and keeps the edited state.
         */
        object Cancel : Inputs

        /**
         * expireAt stays null unless the chosen expiration needs a date and time.
         */
        class SetExpiration(
            val type: OrderData.Expiration,
            val expireAt: LocalDateTime? = null
        ) : Inputs

        /**
         * Input that change frozen field for order.
         *
         * @property [field] field that should be switched for set the value.
         */
        class FreezeFieldInput(val field: OrderEntryInputs.FreezeField.OrderField) : Inputs

        /**
         * Marks content changed, then asks for confirmation and queues the issue request.
         */
        object IssueOrderInput : Inputs

        /**
         * Set order price into the business scope.
         *
         * @property [value] price of the order as a String.
         */
        class SetOrderPriceAmount(val value: String) : Inputs

        /**
         * Switches the order type.
         */
        class SetOrderType(val type: OrderData.Type) : Inputs

        /**
         * Set receive into the business scope.
         *
         * @property [value] value that should be set into decimal data class.
         */
        class SetReceiveAmount(val value: String) : Inputs

        /**
         * Set spend into the business scope.
         *
         * @property [value] value that should be set into decimal data class.
         */
        class SetSpendAmount(val value: String) : Inputs
    }

    /**
     * Marker type for the Refresh Request from the screen.
     */
    interface RefreshRequest {

        /**
         * Singleton sent on Back with no changes, on Dismiss and after a successful issue.
         */
        object RefreshRequestImpl : RefreshRequest
    }

    /**
     * Runs two passes over the input. The first marks content changed for every editing input, so
     * a later Back shows the discard prompt. FreezeFieldInput is not in that list, so freezing a
     * field alone does not count as a change.
     */
    private suspend fun reduce(input: Inputs) {
        when (input) {
            is Inputs.SetExpiration,
            is Inputs.SetOrderPriceAmount,
            is Inputs.SetOrderType,
            is Inputs.SetReceiveAmount,
            is Inputs.SetSpendAmount,
            is Inputs.IssueOrderInput -> updateState(::markContentChanged)
            else -> Unit
        }
        // The second pass does the work. Every edit becomes a message on the inputs channel, and
        // the resulting state arrives later through the combined flow started in initialize.
        when (input) {
            is Inputs.Arguments -> initialize(input)
            Inputs.Back -> {
                // The cast yields null while the state is not yet Data, for example before the
                // first emission. In that case Back skips the prompt and sends the refresh
                // request.
                val data = (getState().value as? ScreenViewModel.State.Data<Data>)?.data
                if (data?.isContentChanged == true) updateState { it.showDiscardPrompt() }
                else sendEffect(RefreshRequest.RefreshRequestImpl)
            }
            Inputs.IssueOrderInput -> issueOrder()
            is Inputs.SetOrderType -> setOrderType(input.type)
            is Inputs.SetExpiration -> setExpiration(input.type, input.expireAt)
            is Inputs.SetOrderPriceAmount -> setOrderPriceAmount(input.value)
            is Inputs.SetSpendAmount -> setSpendAmount(input.value)
            is Inputs.SetReceiveAmount -> setReceiveAmount(input.value)
            is Inputs.FreezeFieldInput -> freezeField(input.field)
            // Leaves at once, which is how the discard prompt's confirm action exits without
            // checking isContentChanged.
            Inputs.Dismiss -> sendEffect(RefreshRequest.RefreshRequestImpl)
            Inputs.Cancel -> {
                val data = (getState().value as? ScreenViewModel.State.Data<Data>)?.data
                // The new state is built from the snapshot read on the line above, not from the
                // lambda's receiver, with only isDiscardPromptVisible set to false.
                data?.let { updateState { it.mergeEntryData(data) } }
            }
        }
    }

    /**
     * Runs once per Arguments input. The two launched collectors then run side by side for the
     * lifetime of the view model.
     */
    private suspend fun initialize(value: Inputs.Arguments) {
        // first() takes only the order's current value, so later updates to that order are not
        // followed here.
        val order = ordersRepo.order(id = value.orderId).first()
        // The Modify request wraps the loaded order so the repo starts from its current values.
        val request = OrderEntryRequest.Modify(order)
        val instrumentKey = order.instrument.symbol
        // The repo reads the shared inputs channel. Every set* method below works only by sending
        // into it, and the repo returns the recalculated entry data and the issue events.
        val (orderEntryData, events) = orderEntryRepo.cashOrderEntryData(request, inputs.receiveAsFlow())
        // combine emits only after all three flows have produced a value, then again whenever any
        // of them emits. Each result is a full Data built by buildData.
        launch {
            combine(
                orderEntryRepo.cashOrderEntryParameters(instrumentKey),
                chartsRepo.chart(instrumentKey),
                orderEntryData,
                ::buildData
            ).collect {
                // Publishes the rebuilt Data as the screen state.
                data(it)
            }
        }
        // Turns issue events from the repo into state and effect changes.
        launch {
            events.collect {
                when (it) {
                    is OrderEntryState.Success -> {
                        // Success clears the issuing flag and sends a refresh request, which
                        // leaves the screen.
                        updateState { data -> data.copy(isOrderBeingIssued = false) }
                        sendEffect(RefreshRequest.RefreshRequestImpl)
                    }
                    is OrderEntryState.Failed -> {
                        updateState { data -> data.copy(isOrderBeingIssued = false) }
                        // Clears the flag, and shows a notification only when the error and its
                        // message are both non-null.
                        it.error?.message?.let { notificationSender.error(it) }
                    }
                    is OrderEntryState.Processing -> {
                        // Set while the repo processes the order, so the screen can reflect an
                        // issue in progress.
                        updateState { data -> data.copy(isOrderBeingIssued = true) }
                    }
                    is OrderEntryState.ValidationFailed -> {
                        // A validation failure is wrapped in OrderEntryInitializationException
                        // carrying the error message and passed to error.
                        val exception =
                            OrderEntryRepo.OrderEntryInitializationException(it.error.message)
                        error(exception)
                    }
                }
            }
        }
    }

    /**
     * Overwrites every field from the three sources but starts from the current state. This keeps
     * isContentChanged, isOrderBeingIssued and isDiscardPromptVisible across recalculations.
     */
    private fun buildData(
        params: OrderParams,
        miniChart: MiniChartData,
        orderEntryData: OrderEntryData
    ): Data {
        // Falls back to Data.empty when no Data state has been published yet.
        val data = (getState().value as? ScreenViewModel.State.Data<Data>)?.data ?: Data.empty
        return data.copy(
            quoteTO = miniChart.quoteTO,
            chartTO = miniChart.chart,
            baseCurrency = params.baseCurrency,
            quoteCurrency = params.quoteCurrency,
            isSell = orderEntryData.isSell,
            orderType = orderEntryData.orderType,
            availableOrderTypes = orderEntryData.availableOrderTypes,
            orderPrice = orderEntryData.orderPrice,
            orderPriceError = orderEntryData.errors.orderPrice,
            orderPriceHint = orderEntryData.hints.orderPrice,
            spend = orderEntryData.spend,
            spendError = orderEntryData.errors.spend,
            spendHint = orderEntryData.hints.spend,
            spendAvailable = orderEntryData.spendAvailable,
            receive = orderEntryData.receive,
            receiveError = orderEntryData.errors.receive,
            receiveHint = orderEntryData.hints.receive,
            receiveAvailable = orderEntryData.receiveAvailable,
            orderEntryMetrics = OrderEntryMetricsData(
                tradeFee = orderEntryData.fee,
                totalSpend = orderEntryData.totalSpend,
                currency = orderEntryData.currency
            ),
            expiration = orderEntryData.expiration,
            expireAt = orderEntryData.expireAt,
            availableExpirations = orderEntryData.availableExpirations
        )
    }

    /**
     * Like the other set* methods, it only sends a message and leaves the recalculation to the
     * repo reading the channel.
     */
    private fun freezeField(field: OrderEntryInputs.FreezeField.OrderField) {
        launch {
            inputs.send(OrderEntryInputs.FreezeField(field))
        }
    }

    /**
     * Progress after the input is queued is reported through the events flow collected in
     * initialize.
     */
    private fun issueOrder() {
        launch {
            // The confirm effect is sent before the issue input is sent. send may suspend until
            // it is consumed, which delays the issue input.
            effects.send(ConfirmIssue.ConfirmIssueImpl)
            inputs.send(OrderEntryInputs.IssueOrder())
        }
    }

    /**
     * Forwards the expiration type and optional time unchanged to the repo.
     */
    private fun setExpiration(expiration: OrderData.Expiration, time: LocalDateTime?) {
        launch {
            inputs.send(OrderEntryInputs.SetExpiration(expiration, time))
        }
    }

    /**
     * Amounts are parsed before sending; unparsable text becomes NaN rather than being dropped.
     */
    private fun setOrderPriceAmount(value: String) {
        // Trailing dots are trimmed, so "12." and "12.." both become 12, while "", "." and "1,5"
        // all give NaN.
        val number = value.trimEnd('.').toBigDecimalOrNull()?.let(::DecimalNumber) ?: NaN
        launch {
            inputs.send(OrderEntryInputs.SetOrderPrice(number))
        }
    }

    /**
     * The repo recalculates the available fields for the new type and returns them through
     * orderEntryData.
     */
    private fun setOrderType(type: OrderData.Type) {
        launch {
            inputs.send(OrderEntryInputs.SetOrderType(type))
        }
    }

    private fun setReceiveAmount(value: String) {
        // Uses the same parsing as setOrderPriceAmount, so partial input such as "3." is sent as
        // 3.
        val number = value.trimEnd('.').toBigDecimalOrNull()?.let(::DecimalNumber) ?: NaN
        launch {
            inputs.send(OrderEntryInputs.SetReceive(number))
        }
    }

    private fun setSpendAmount(value: String) {
        // Uses the same parsing as setOrderPriceAmount, so text that does not parse is sent as
        // NaN.
        val number = value.trimEnd('.').toBigDecimalOrNull()?.let(::DecimalNumber) ?: NaN
        launch {
            inputs.send(OrderEntryInputs.SetSpend(number))
        }
    }

    /**
     * Returns a copy of the argument with the prompt hidden; the receiver is not used.
     */
    private fun Data.mergeEntryData(data: Data) = data.copy(isDiscardPromptVisible = false)

    /**
     * Only toggles the prompt, and every entered value stays as it is.
     */
    private fun Data.showDiscardPrompt() = this.copy(isDiscardPromptVisible = true)

    /**
     * Called from reduce through updateState for each editing input.
     */
    private fun markContentChanged(data: Data) = data.copy(isContentChanged = true)

    /**
     * Dismisses notifications with any of three keys before the base class clears itself.
     */
    override fun onCleared() {
        notificationSender.dismiss { it.key == "client_price_error" }
        notificationSender.dismiss { it.key == "spend_error" }
        notificationSender.dismiss { it.key == "receive_error" }
        super.onCleared()
    }

    companion object
}
