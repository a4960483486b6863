package com.fenvetro.aurora.mobile.android.presentation.account_statement

import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.interactors.AccountStatementInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize

/**
 * Account statement screen: pick an account and a period, then generate the statement (the
 * interactor downloads it and opens it). Defined nowhere in the first commit; written from
 * DaggerAppComponent's constructor call, the screen's calls (view/ContentData.kt) and the split-out
 * pieces beside it (GenerateEffect, DateChosen, the period selector reducers).
 */
class AccountStatementViewModel(
    private val currentAccountInteractor: CurrentAccountInteractor,
    private val accountsRepo: AccountsRepo,
    private val interactor: AccountStatementInteractor,
    private val notifier: Notifier,
) : ScreenViewModel<AccountStatementViewModel.Data>() {

    private val retryPolicy = Retry()

    /** The running statement download, kept so that loading can be cancelled. */
    private var statementJob: Job? = null

    val onAction = input(::reduce)

    init {
        launch {
            combine(currentAccountInteractor.get(), accountsRepo.observeAccounts()) { account, list ->
                account to list.accounts
            }
                .retryWith(retryPolicy, ::error)
                .collect { (account, accounts) -> initState(account, accounts) }
        }
    }

    /** The first data selects the current account; later ones only refresh the account list. */
    private fun initState(account: AccountData, accounts: List<AccountData>) {
        val current = (getState().value as? ScreenViewModel.State.Data<Data>)?.data
        data(current?.copy(accounts = accounts) ?: Data(account, accounts, StatementPeriod.LastMonth))
    }

    @Parcelize
    data class Data(
        val selectedAccount: AccountData,
        val accounts: List<AccountData>,
        val selectedPeriod: StatementPeriod,
        val isAccountSelectorOpen: Boolean = false,
        val periods: List<StatementPeriod> = emptyList(),
        val datePicker: DatePickerData? = null,
        val startDate: LocalDate? = null,
        val isLoading: Boolean = false,
    ) : ScreenViewModel.DataState

    sealed class StatementPeriod : Parcelable {
        /** From and to dates, both included. */
        abstract val dates: Pair<LocalDate, LocalDate>

        @Parcelize
        object Today : StatementPeriod() {
            override val dates get() = LocalDate.now().let { it to it }
        }

        @Parcelize
        object LastWeek : StatementPeriod() {
            override val dates get() = LocalDate.now().let { it.minusWeeks(1L) to it }
        }

        @Parcelize
        object LastMonth : StatementPeriod() {
            override val dates get() = LocalDate.now().let { it.minusMonths(1L) to it }
        }

        @Parcelize
        data class Custom(val startDate: LocalDate, val endDate: LocalDate) : StatementPeriod() {
            override val dates get() = startDate to endDate
        }
    }

    enum class DatePickerGoal {
        START_DATE, END_DATE
    }

    @Parcelize
    data class DatePickerData(
        val goal: DatePickerGoal,
        val date: LocalDate,
        /** Which dates may be picked. */
        val onChange: (LocalDate) -> Boolean,
        val canBeBefore: Int = LocalDate.now().year - 5,
        val canBeAfter: Int = LocalDate.now().year + 1,
    ) : Parcelable

    sealed interface Action {
        object Retry : Action
        object Close : Action
        object OpenAccountSelector : Action
        object AccountSelectorDismissed : Action
        data class AccountSelected(val account: AccountData) : Action
        object OpenPeriodSelector : Action
        object PeriodSelectorDismissed : Action
        data class PeriodSelected(val period: StatementPeriod) : Action
        object DismissDatePicker : Action
        data class DatePicked(val date: LocalDate) : Action
        object Generate : Action
    }

    sealed interface Effect {
        object Back : Effect
    }

    private suspend fun reduce(action: Action) {
        when (action) {
            Action.Retry -> if (statementJob?.isActive == true) {
                // While a statement loads, the loading panel's button stops it.
                statementJob?.cancel()
            } else {
                setLoading()
                retryPolicy.requestRetry()
            }
            Action.Close -> sendEffect(Effect.Back)
            Action.OpenAccountSelector -> updateState { it.copy(isAccountSelectorOpen = true) }
            Action.AccountSelectorDismissed -> updateState { it.copy(isAccountSelectorOpen = false) }
            is Action.AccountSelected ->
                updateState { it.copy(selectedAccount = action.account, isAccountSelectorOpen = false) }
            Action.OpenPeriodSelector -> withData { data ->
                val (fromDate, toDate) = data.selectedPeriod.dates
                updateState {
                    it.copy(
                        periods = listOf(
                            StatementPeriod.Today,
                            StatementPeriod.LastWeek,
                            StatementPeriod.LastMonth,
                            StatementPeriod.Custom(fromDate, toDate),
                        )
                    )
                }
            }
            Action.PeriodSelectorDismissed -> updateState { it.copy(periods = listOf()) }
            is Action.PeriodSelected -> if (action.period is StatementPeriod.Custom) {
                // A custom period is picked as two dates, the start first.
                updateState { it.copy(periods = listOf()) }
                openDatePicker(action.period.startDate, DatePickerGoal.START_DATE)
            } else {
                updateState { it.copy(selectedPeriod = action.period, periods = listOf()) }
            }
            Action.DismissDatePicker -> updateState { it.copy(datePicker = null, startDate = null) }
            is Action.DatePicked -> withData { data -> dateChosen(action.date, data) }
            Action.Generate -> withData { data -> generate(data) }
        }
    }

    private fun openDatePicker(date: LocalDate, goal: DatePickerGoal) {
        // The end date can't be before the start date; no date may be in the future.
        val from = if (goal == DatePickerGoal.END_DATE) date else LocalDate.MIN
        updateState {
            it.copy(datePicker = DatePickerData(goal, date, { day -> day >= from && day <= LocalDate.now() }))
        }
    }

    private fun dateChosen(date: LocalDate, data: Data) {
        // The first pick becomes the start date and the second pick the end date.
        when (val startDate = data.startDate) {
            null -> {
                updateState { it.copy(startDate = date) }
                openDatePicker(date, DatePickerGoal.END_DATE)
            }
            else -> updateState {
                it.copy(
                    selectedPeriod = StatementPeriod.Custom(startDate = startDate, endDate = date),
                    startDate = null,
                    datePicker = null,
                )
            }
        }
    }

    private suspend fun generate(data: Data) {
        updateState { it.copy(isLoading = true) }
        val (startDate, endDate) = data.selectedPeriod.dates
        val jobResult = interactor.reportGenerationJob(data.selectedAccount.key.id, startDate, endDate)
        // When no job is returned, nothing will clear the loading flag later, so it is cleared here.
        if (jobResult.isPresent) {
            val job = jobResult.get()
            // Runs on success, failure or cancellation alike, so loading always ends.
            job.invokeOnCompletion {
                launch { updateState { it.copy(isLoading = false) } }
            }
            statementJob = job
        } else {
            updateState { it.copy(isLoading = false) }
        }
    }
}
