/*
 * Shows the current account's trade and order history, and each of the two lists has its own date
 * period. The init block combines the account flow with the order and trade flows built from
 * ordersPeriod and tradesPeriod. Each combined result goes into screen state through initState,
 * which keeps the fields that only the UI sets. User input arrives as Action values through
 * onAction and reduce. Actions send Back or Close effects, request a retry, or edit state: they
 * open the period selector, pick a preset, or go through a two-step date picker, start then end,
 * that builds a Custom period.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.history.HistoryInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import java.time.LocalDate

@StabilityInferred(parameters = 0)
class HistoryViewModel(
    private val currentAccountInteractor: CurrentAccountInteractor,
    private val historyInteractor: HistoryInteractor,
    private val notifier: Notifier,
    private val accountsRepo: AccountsRepo,
) : ScreenViewModel<HistoryViewModel.Data>() {

    /**
     * Period for the Orders tab, starting at LastMonth. Each emitted value is mapped to a
     * HistoryPeriod and passed on to filterByPeriod.
     */
    private val ordersPeriod = MutableStateFlow<Period>(Period.LastMonth)

    /**
     * Period for the Trades tab, starting at LastMonth. It is kept apart from ordersPeriod so that
     * each tab keeps its own range.
     */
    private val tradesPeriod = MutableStateFlow<Period>(Period.LastMonth)

    /**
     * One policy instance is shared by retryWith on the combined flow and by Action.Retry, which
     * calls requestRetry on it.
     */
    private val retryPolicy = Retry()

    /**
     * UI entry point: each Action is wrapped by input and passed to reduce.
     */
    val onAction: (Action) -> Unit = input { action: Action -> reduce(action) }

    init {
        launch {
            // combine first emits once all three flows have emitted, and then again whenever any
            // of them emits. A failure is handled by retryWith, which passes it to ::error.
            combine(
                currentAccountInteractor.get(),
                historyInteractor.filterByPeriod(ordersPeriod.map { it.toHistoryPeriod() }),
                historyInteractor.observeTrades(tradesPeriod.map { it.toHistoryPeriod() }),
            ) { account, orders, trades ->
                if (account != null) {
                    // New Data gets the default Trades tab, so its period is read from
                    // tradesPeriod. When state already exists, initState replaces this with the
                    // period of the open tab.
                    Data(
                        selectedPeriod = tradesPeriod.value,
                        platformType = account.platformType,
                        cashType = account.cashType,
                        history = History(trades.orEmpty(), orderHistoryItems(orders.orEmpty())),
                    )
                } else {
                    // With no account, null is emitted and initState leaves the current state
                    // unchanged.
                    null
                }
            }.retryWith(retryPolicy, ::error).collect(::initState)
        }
    }

    /**
     * Shows the combined history; the selected tab with its own period, the period selector and
     * the date picker the user has open are kept from the current data.
     */
    private fun initState(data: Data?) {
        // A null from the combined flow leaves the screen as it is.
        data ?: return
        // This is null before the first Data state exists, for example while loading or after an
        // error, and then the new Data is shown as built.
        val current = (getState().value as? ScreenViewModel.State.Data<Data>)?.data
        // Example: the user is on Orders with the selector open and new trades arrive. The copy
        // keeps selectedTab Orders, periodSelectorData and the picker fields, and reads
        // selectedPeriod from ordersPeriod.
        data(
            current?.copy(
                selectedPeriod = if (current.selectedTab == Data.SelectedTab.Trades) tradesPeriod.value else ordersPeriod.value,
                platformType = data.platformType,
                cashType = data.cashType,
                history = data.history,
            ) ?: data
        )
    }

    /**
     * Sends the period to the flow that belongs to the tab, which makes the combined flow produce
     * new history for it.
     */
    private suspend fun setPeriodForTab(selectedTab: Data.SelectedTab, period: Period) {
        if (selectedTab == Data.SelectedTab.Trades) {
            tradesPeriod.emit(period)
        } else {
            ordersPeriod.emit(period)
        }
    }

    /**
     * A non-empty periodSelectorData means the selector is open. A non-null datePickerData means
     * the picker is open. firstDateOfCustomPeriod holds the chosen start while the end date is
     * picked.
     */
    @Parcelize
    data class Data(
        val selectedPeriod: Period,
        val selectedTab: SelectedTab = SelectedTab.Trades,
        val datePickerData: DatePickerData? = null,
        val firstDateOfCustomPeriod: LocalDate? = null,
        val periodSelectorData: List<Period> = emptyList(),
        val platformType: PlatformType = PlatformType.UNKNOWN,
        val cashType: CashType = CashType.UNKNOWN,
        val history: History,
    ) : ScreenViewModel.DataState {
        enum class SelectedTab {
            Trades, Orders,
        }

        /**
         * One order row. Its price comes from orderHistoryItems rather than always from the
         * order's price.
         */
        @Parcelize
        data class OrderHistoryItem(
            val id: String,
            val orderChainId: Int,
            val instrument: InstrumentData,
            val status: OrderHistoryData.Status,
            val type: OrderData.Type,
            val side: OrderHistoryData.Side,
            val size: ClientDecimal,
            val price: ClientDecimal,
            val fillPrice: ClientDecimal,
            val rejectReason: String,
            val closedPL: ClientDecimal,
            val lastStatusChange: Long,
        ) : Parcelable
    }

    @Parcelize
    @StabilityInferred(parameters = 0)
    data class History(
        val trades: List<TradeHistoryData>,
        val orders: List<Data.OrderHistoryItem>,
    ) : Parcelable

    /**
     * Every status not listed below falls to it.price. For example, a STOP_LOSS_TRIGGERED row
     * shows slPrice, while a plain filled order shows price.
     */
    private fun orderHistoryItems(orders: List<OrderHistoryData>): List<Data.OrderHistoryItem> {
        return orders.map {
            // take-profit and stop-loss statuses show their own price
            val price = when (it.status) {
                OrderHistoryData.Status.TAKE_PROFIT_REMOVED,
                OrderHistoryData.Status.TAKE_PROFIT_PENDING,
                OrderHistoryData.Status.TAKE_PROFIT_REJECTED,
                OrderHistoryData.Status.TAKE_PROFIT_REMOVAL_REJECTED,
                OrderHistoryData.Status.TAKE_PROFIT_ATTACHED,
                OrderHistoryData.Status.TAKE_PROFIT_MODIFIED,
                OrderHistoryData.Status.TAKE_PROFIT_TRIGGERED,
                -> it.tpPrice

                OrderHistoryData.Status.STOP_LOSS_REMOVED,
                OrderHistoryData.Status.STOP_LOSS_PENDING,
                OrderHistoryData.Status.STOP_LOSS_REJECTED,
                OrderHistoryData.Status.STOP_LOSS_REMOVAL_REJECTED,
                OrderHistoryData.Status.STOP_LOSS_ATTACHED,
                OrderHistoryData.Status.STOP_LOSS_MODIFIED,
                OrderHistoryData.Status.STOP_LOSS_TRIGGERED,
                -> it.slPrice

                else -> it.price
            }
            Data.OrderHistoryItem(
                id = it.id,
                orderChainId = it.orderChainId,
                status = it.status,
                instrument = it.instrument,
                type = it.type,
                side = it.side,
                closedPL = it.closedPL,
                fillPrice = it.fillPrice,
                price = price,
                rejectReason = it.rejectReason,
                size = it.size,
                lastStatusChange = it.lastStatusChange
            )
        }
    }

    /**
     * Sent by reduce for BackPressed and ClosePressed.
     */
    sealed interface Effect {
        object Back : Effect
        object Close : Effect
    }

    sealed class Period : Parcelable {
        @Parcelize
        object Today : Period() {
            /**
             * Computed from LocalDate.now() on each call, so the same object maps to a new range
             * after the day changes. Start and end are both today.
             */
            override fun toHistoryPeriod(): HistoryPeriod {
                val today = LocalDate.now()
                return HistoryPeriod(today, today)
            }
        }

        @Parcelize
        object LastWeek : Period() {
            /**
             * The range runs from the same weekday one week ago through today.
             */
            override fun toHistoryPeriod(): HistoryPeriod {
                val toDate = LocalDate.now()
                val fromDate = toDate.minusWeeks(1L)
                return HistoryPeriod(fromDate, toDate)
            }
        }

        @Parcelize
        object LastMonth : Period() {
            /**
             * minusMonths clamps to the last valid day, so the 31st of a month maps to the last
             * day of a shorter previous month.
             */
            override fun toHistoryPeriod(): HistoryPeriod {
                val toDate = LocalDate.now()
                val fromDate = toDate.minusMonths(1L)
                return HistoryPeriod(fromDate, toDate)
            }
        }

        @Parcelize
        @StabilityInferred(parameters = 0)
        data class Custom(val fromDate: LocalDate, val toDate: LocalDate) : Period() {
            override fun toHistoryPeriod(): HistoryPeriod {
                return HistoryPeriod(fromDate, toDate)
            }
        }

        abstract fun toHistoryPeriod(): HistoryPeriod
    }

    enum class DatePickerGoal {
        START_DATE, END_DATE
    }

    /**
     * goal says which end of the range is being picked. The year range runs from five years back
     * to one year ahead.
     */
    @Parcelize
    @StabilityInferred(parameters = 0)
    data class DatePickerData constructor(
        val goal: DatePickerGoal,
        val initDate: LocalDate,
        val dateValidator: (LocalDate) -> Boolean,
        val fromYear: Int = LocalDate.now().year - 5,
        val toYear: Int = LocalDate.now().year + 1,
    ) : Parcelable {
        companion object
    }

    sealed interface Action {
        object Retry : Action

        object BackPressed : Action

        object ClosePressed : Action

        object PeriodSelectorPressed : Action

        object PeriodSelectorClosed : Action

        @StabilityInferred(parameters = 0)
        class PeriodItemPressed(val item: Period) : Action

        @StabilityInferred(parameters = 0)
        class TabChanged(val currentTab: Data.SelectedTab) : Action

        @StabilityInferred(parameters = 0)
        data class DateChosen(val date: LocalDate) : Action

        object Refresh : Action
    }

    /**
     * Two-step custom range. A start pick reopens the picker for the end date. An end pick builds
     * the period. If no picker is open, nothing happens.
     */
    private suspend fun onDateChosen(date: LocalDate) {
        withData { data ->
            val datePickerData = data.datePickerData ?: return@withData
            when (datePickerData.goal) {
                // The chosen start becomes both the picker's initial date and
                // firstDateOfCustomPeriod.
                DatePickerGoal.START_DATE -> openDatePicker(date, DatePickerGoal.END_DATE)

                DatePickerGoal.END_DATE -> {
                    // Without a stored start, the end pick is ignored.
                    val startFromDate = data.firstDateOfCustomPeriod ?: return@withData
                    val customPeriod = Period.Custom(startFromDate, date)
                    // The tab's flow gets the period first, so a later initState reads the same
                    // value that is set into selectedPeriod here.
                    setPeriodForTab(data.selectedTab, customPeriod)
                    updateState {
                        // selectedPeriod is set directly so the label changes without waiting for
                        // new history. Clearing both picker fields closes the picker.
                        it.copy(selectedPeriod = customPeriod, datePickerData = null, firstDateOfCustomPeriod = null)
                    }
                    onPeriodSelectorClosed()
                }
            }
        }
    }

    private suspend fun openDatePicker(initDate: LocalDate, goal: DatePickerGoal) {
        // Accepts today and earlier and rejects future dates.
        val dateValidator: (LocalDate) -> Boolean = { date -> !date.isAfter(LocalDate.now()) }
        // firstDateOfCustomPeriod is set only when picking the end date. Opening for a start date
        // clears it.
        updateState { data ->
            data.copy(
                selectedPeriod = data.selectedPeriod,
                datePickerData = DatePickerData(
                    goal = goal,
                    initDate = initDate,
                    dateValidator = dateValidator,
                    fromYear = LocalDate.now().year - 5,
                    toYear = LocalDate.now().year + 1
                ),
                firstDateOfCustomPeriod = initDate.takeIf { goal == DatePickerGoal.END_DATE }
            )
        }
    }

    /**
     * The picker opens on the start of the current period, not on the dates carried by the pressed
     * Custom item. The selector is then closed so only the picker shows.
     */
    private suspend fun processCustomPeriodPressed() {
        withData { data ->
            openDatePicker(
                initDate = data.selectedPeriod.toHistoryPeriod().startDate,
                goal = DatePickerGoal.START_DATE
            )
        }
        onPeriodSelectorClosed()
    }

    /**
     * Preset periods are sent to the tab's flow and the selector is closed. selectedPeriod is not
     * set here: initState takes it from that flow on the next history emission.
     */
    private suspend fun onPeriodItemPressed(item: Period) {
        if (item is Period.Custom) {
            processCustomPeriodPressed()
        } else {
            withData { data ->
                setPeriodForTab(data.selectedTab, item)
                updateState {
                    it.copy(
                        periodSelectorData = emptyList(),
                    )
                }
            }
        }
    }

    private suspend fun onPeriodSelectorClosed() =
        updateState { data -> data.copy(periodSelectorData = emptyList()) }

    /**
     * Three presets plus a Custom entry that carries the current period's dates, so the custom
     * option reflects the range on screen.
     */
    private suspend fun onPeriodSelectorPressed() {
        withData { data ->
            val (fromDate, toDate) = data.selectedPeriod.toHistoryPeriod()
            val periods = listOf(
                Period.Today,
                Period.LastWeek,
                Period.LastMonth,
                Period.Custom(fromDate, toDate)
            )
            updateState { it.copy(periodSelectorData = periods) }
        }
    }

    /**
     * Reading the new tab's flow gives back the period last used on that tab.
     */
    private suspend fun onTabChanged(currentTab: Data.SelectedTab) {
        updateState { data ->
            data.copy(
                selectedTab = currentTab,
                selectedPeriod = if (currentTab == Data.SelectedTab.Trades) tradesPeriod.value else ordersPeriod.value,
            )
        }
    }

    /**
     * Dispatches each action. Back and close become effects, Retry goes to the retry policy, and
     * the rest edit state.
     */
    private suspend fun reduce(input: Action) {
        when (input) {
            Action.Retry -> retryPolicy.requestRetry()
            Action.BackPressed -> sendEffect(Effect.Back)
            Action.ClosePressed -> sendEffect(Effect.Close)
            Action.PeriodSelectorPressed -> onPeriodSelectorPressed()
            Action.PeriodSelectorClosed -> onPeriodSelectorClosed()
            is Action.PeriodItemPressed -> onPeriodItemPressed(input.item)
            is Action.TabChanged -> onTabChanged(input.currentTab)
            is Action.DateChosen -> onDateChosen(input.date)
            // The data is returned unchanged.
            Action.Refresh -> updateState { it }
        }
    }
}
