/*
 * Drives an account-picker screen. On creation it combines the current account id with the repo's
 * account list into a Data state; failures of that stream go to error(it) under retryWith, and
 * Input.Retry calls requestRetry on the same policy. User actions arrive as Input values through
 * onAction and are handled in reduce, which logs analytics, updates Data or emits Navigation
 * effects. Picking an account on a different platform first stores it in accountToSwitchTo so a
 * confirmation can be shown; confirming switches the account, clears that field and dismisses.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts

import app.core.AccountSelectEvent
import app.core.AccountSelectorBalancesClickEvent
import app.core.AccountSelectorCloseEvent
import app.core.AccountSelectorHardCloseEvent
import app.core.AccountsScreenOpenedEvent
import app.core.Analytics
import app.core.CashTypeMapper
import app.core.CurrencySelectedEvent
import app.core.PositionTypeMapper
import app.core.toAnalyticsPlatformType
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.Retry
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy.Companion.retryWith
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.pipes.errors.ResponseLostException
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountListData
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize

class AccountsViewModel(
    private val accountsRepo: AccountsRepo,
    private val currentAccountInteractor: CurrentAccountInteractor,
    private val analytics: Analytics,
    private val notifier: Notifier,
) : ScreenViewModel<AccountsViewModel.Data>() {

    /**
     * A single instance shared by the init pipeline and the Retry input, so requestRetry acts on
     * the stream that retryWith is guarding.
     */
    private val retryPolicy = Retry()

    val onAction = input(::reduce)

    init {
        launch {
            // combine emits again whenever either the selected id or the account list changes, so
            // every change rebuilds Data through buildData.
            currentAccountInteractor.getId()
                .combine(accountsRepo.observeAccounts(), ::buildData)
                .retryWith(retryPolicy) { error(it) }
                .collect { data(it) }
        }
    }

    private fun buildData(selectedAccountId: Int?, accountsInfo: AccountListData): Data {
        // Starts from the existing Data, or Data.empty() when the state is not Data, so fields the
        // repo does not supply survive a new emission. A pending accountToSwitchTo is not wiped
        // when the account list refreshes.
        val currentData: Data = (getState().value as? ScreenViewModel.State.Data<Data>)?.data ?: Data.empty()

        // A null selected id becomes -1, the same value as the Data default.
        return currentData.copy(
            accounts = accountsInfo.accounts,
            currentDisplayCurrency = accountsInfo.displayMetricsCurrency,
            currencyDisplayOptions = accountsInfo.availableMetricsDisplayCurrencies,
            selectedAccountId = selectedAccountId ?: -1
        )
    }

    private suspend fun showAccountSwitchConfirmation(account: AccountData) {
        withData {
            data(it.copy(accountToSwitchTo = account))
        }
    }

    private suspend fun hideAccountSwitchConfirmation() {
        withData { data(it.copy(accountToSwitchTo = null)) }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.AccountBalanceClick -> {
                analytics.track(
                    AccountSelectorBalancesClickEvent(
                        input.account.platformType.toAnalyticsPlatformType(),
                        input.account.key.id.toString()
                    )
                )
                sendEffect(Navigation.ShowAccountBalances(input.account.key.id))
            }
            is Input.AccountSelected -> {
                withData { state ->
                    val activeAccount = state.accounts.firstOrNull { it.key.id == state.selectedAccountId }
                    // With no matching active account, for example while selectedAccountId is -1,
                    // the source is UNKNOWN. Any account whose platform is not UNKNOWN then
                    // differs and goes through confirmation.
                    val source = activeAccount?.platformType ?: PlatformType.UNKNOWN
                    val destination = input.account.platformType
                    analytics.track(
                        AccountSelectEvent(
                            destination.toAnalyticsPlatformType(),
                            CashTypeMapper.toAnalyticsCashType(input.account.cashType),
                            PositionTypeMapper.toAnalyticsPositionType(input.account.positionType),
                            input.account.key.id.toString(),
                            source.toAnalyticsPlatformType(),
                            CashTypeMapper.toAnalyticsCashType(activeAccount?.cashType ?: CashType.UNKNOWN),
                            activeAccount?.key?.id?.toString() ?: "",
                        )
                    )

                    // Switching to an account on another platform needs confirmation first
                    if (source != input.account.platformType) {
                        showAccountSwitchConfirmation(input.account)
                    } else {
                        // Dismiss is sent after switchAccount returns. Because switchAccount
                        // catches ResponseLostException and reports it through notifier, the
                        // screen still closes when that response is lost.
                        switchAccount(input.account)
                        sendEffect(Navigation.Dismiss)
                    }
                }

            }

            is Input.CurrencySelected -> {
                withData {
                    // Records both the newly chosen code and the code currently shown in state,
                    // before the repo is asked to change it.
                    analytics.track(
                        CurrencySelectedEvent(
                            input.currency.currencyCode,
                            it.currentDisplayCurrency.currencyCode
                        )
                    )
                }
                accountsRepo.setDisplayCurrency(input.currency.currencyCode)
            }
            is Input.OnAccountSwitchConfirmed -> {
                // The account is switched before the pending confirmation is cleared and the
                // screen is dismissed.
                switchAccount(input.account)
                hideAccountSwitchConfirmation()
                sendEffect(Navigation.Dismiss)
            }
            Input.SwitchConfirmationDismissed -> hideAccountSwitchConfirmation()
            Input.ScreenOpened -> analytics.track(AccountsScreenOpenedEvent)
            Input.Retry -> {
                // Shows loading before the retry is requested, so the screen stays in that state
                // until the pipeline publishes data or an error again.
                setLoading()
                retryPolicy.requestRetry()
            }
            is Input.BackPressed -> {
                // The when expression only picks the event object. logTo is applied to whichever
                // event it picks.
                when (input.source) {
                    Input.BackPressed.ClickSource.HARD_BUTTON -> AccountSelectorHardCloseEvent
                    Input.BackPressed.ClickSource.SOFT_BUTTON -> AccountSelectorCloseEvent.INSTANCE
                }.logTo(analytics)

                sendEffect(Navigation.Dismiss)
            }
        }
    }

    /**
     * Only ResponseLostException is caught, wrapped with its request and passed to notifier. Any
     * other failure propagates out of reduce.
     */
    private suspend fun switchAccount(account: AccountData) {
        try {
            currentAccountInteractor.set(account.key)
        } catch (e: ResponseLostException) {
            notifier.error(SelectAccountLostException(e.request, e))
        }
    }


    /**
     * One-shot effects delivered through sendEffect rather than stored in Data.
     */
    sealed interface Navigation {
        data class ShowAccountBalances(val id: Int) : Navigation
        object Dismiss : Navigation
    }

    /**
     * Parcelable screen state. selectedAccountId of -1 means no current account, and a non-null
     * accountToSwitchTo means a cross-platform switch is waiting for confirmation.
     */
    @Parcelize
    data class Data(
        val accounts: List<AccountData>,
        val currentDisplayCurrency: CurrencyData,
        val currencyDisplayOptions: List<CurrencyData>,
        val selectedAccountId: Int = -1,
        val accountToSwitchTo: AccountData? = null,
    ) : ScreenViewModel.DataState {
        companion object {
            /**
             * A single shared instance that empty() returns on every call, with no accounts,
             * CurrencyData.EMPTY and no currency options.
             */
            private val EMPTY = Data(
                accounts = listOf(),
                currentDisplayCurrency = CurrencyData.EMPTY,
                currencyDisplayOptions = listOf(),
            )

            fun empty(): Data = EMPTY
        }
    }

    /**
     * Every user action that reduce handles. Each one is matched in its when block.
     */
    sealed interface Input {
        data class AccountBalanceClick (val account: AccountData) : Input
        data class AccountSelected(val account: AccountData) : Input
        data class OnAccountSwitchConfirmed (val account: AccountData) : Input
        object ScreenOpened : Input
        object SwitchConfirmationDismissed : Input
        data class CurrencySelected(val currency: CurrencyData) : Input
        object Retry : Input
        data class BackPressed(val source: ClickSource) : Input {
            /**
             * Tells apart a hardware back press from the on-screen close button, each mapped to
             * its own analytics event.
             */
            enum class ClickSource {
                HARD_BUTTON,
                SOFT_BUTTON,
            }
        }
    }
}
