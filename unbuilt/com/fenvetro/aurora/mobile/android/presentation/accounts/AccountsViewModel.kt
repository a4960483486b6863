package com.fenvetro.aurora.mobile.android.presentation.accounts

import analytics.AccountBalanceClickEvent
import analytics.AccountSelectedEvent
import analytics.AccountsScreenOpenedEvent
import app.core.AnalyticsTracker
import analytics.CurrencySelectedEvent
import analytics.HardButtonBackDismiss
import analytics.SoftButtonBackDismiss
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.inputHandler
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
    private val analytics: AnalyticsTracker,
) : ScreenViewModel<AccountsViewModel.Data, AccountsViewModel.Navigation>() {

    /**
     * Created for this view model and passed to retryBy; calling it restarts the flow after an
     * error.
     */
    private val retryPolicy = ManualRetryPolicy.create(this)

    val onAction = inputHandler<Input> { reduce(it) }

    init {
        launch {
            // Combines the selected id with the account list, so a change in either rebuilds Data;
            // a failure shows the error state and waits for Retry to run the flow again.
            ManualRetryPolicy.retryBy(
                accountsRepo.selectedAccountId.get()
                    .combine(accountsRepo.accounts, ::buildData),
                retryPolicy,
            ) { error(it) }
                .collect { data(it) }
        }
    }

    private fun buildData(selectedAccountId: Int?, accountsInfo: AccountListData): Data {
        // Rebuilds from the current screen data so UI-only fields such as accountToSwitchTo
        // survive each repo emission; before any data has been shown, the empty default is the
        // base.
        val currentData: Data = ((state.value as? ScreenViewModel.State.Data)?.data as? Data) ?: Data.empty()

        return currentData.copy(
            accounts = accountsInfo.accounts,
            currentDisplayCurrency = accountsInfo.currentDisplayCurrency,
            currencyDisplayOptions = accountsInfo.currencyDisplayOptions,
            selectedAccountId = selectedAccountId ?: -1
        )
    }

    private fun showAccountSwitchConfirmation(account: AccountData) {
        withData {
            data(it.copy(accountToSwitchTo = account))
        }
    }

    private fun hideAccountSwitchConfirmation() {
        withData { data(it.copy(accountToSwitchTo = null)) }
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            is Input.AccountBalanceClick -> {
                analytics.track(
                    AccountBalanceClickEvent(
                        input.account.platformType,
                        input.account.key.id.toString()
                    )
                )
                navigate(Navigation.ShowAccountBalances(input.account.key.id))
            }
            is Input.AccountSelected -> {
                withData { state ->
                    val activeAccount = state.accounts.firstOrNull { it.key.id == state.selectedAccountId }
                    // With no matching active account the source is UNKNOWN, so any real
                    // destination platform differs and asks for confirmation.
                    val source = activeAccount?.platformType ?: PlatformType.UNKNOWN
                    val destination = input.account.platformType
                    analytics.track(
                        AccountSelectedEvent(
                            destination,
                            input.account.cashType,
                            input.account.key.id.toString(),
                            source,
                            activeAccount?.cashType ?: CashType.UNKNOWN,
                            activeAccount?.key?.id?.toString() ?: "",
                        )
                    )

                    // Switching to an account on another platform needs confirmation first
                    if (source != input.account.platformType) {
                        showAccountSwitchConfirmation(input.account)
                    } else {
                        switchAccount(input.account)
                        navigate(Navigation.Dismiss)
                    }
                }

            }

            is Input.CurrencySelected -> {
                // The event records both the new code and the currency shown before the change; it
                // is tracked before the repo call, which updates the shown currency.
                withData {
                    analytics.track(
                        CurrencySelectedEvent(
                            input.currency.code,
                            it.currentDisplayCurrency.code
                        )
                    )
                }
                // Runs even when no screen data is present, since only the analytics step depends
                // on it.
                accountsRepo.setDisplayCurrency(input.currency.code)
            }
            is Input.OnAccountSwitchConfirmed -> {
                // The account is switched before the dialog is hidden and the screen dismissed, so
                // the selection is stored before the screen closes.
                switchAccount(input.account)
                hideAccountSwitchConfirmation()
                navigate(Navigation.Dismiss)
            }
            Input.SwitchConfirmationDismissed -> hideAccountSwitchConfirmation()
            Input.ScreenOpened -> analytics.track(AccountsScreenOpenedEvent)
            Input.Retry -> {
                // Shows loading before retrying so the screen leaves the error state while the
                // flow restarts.
                showLoading()
                retryPolicy()
            }
            is Input.BackPressed -> {
                // The when picks the analytics event for the back source; both sources then
                // dismiss the screen the same way.
                when (input.source) {
                    Input.BackPressed.ClickSource.HARD_BUTTON -> HardButtonBackDismiss
                    Input.BackPressed.ClickSource.SOFT_BUTTON -> SoftButtonBackDismiss
                }.send(analytics)

                navigate(Navigation.Dismiss)
            }
        }
    }

    private suspend fun switchAccount(account: AccountData) {
        accountsRepo.selectAccount(account)
    }


    sealed interface Navigation {
        data class ShowAccountBalances(val id: Int) : Navigation
        object Dismiss : Navigation
    }

    /**
     * Parcelable so the screen state can be saved and restored with the rest of the view model
     * state.
     */
    @Parcelize
    data class Data(
        val accounts: List<AccountData>,
        val currentDisplayCurrency: CurrencyData,
        val currencyDisplayOptions: List<CurrencyData>,
        val selectedAccountId: Int = -1,
        val accountToSwitchTo: AccountData? = null,
    ) : ScreenViewModel.DataState {
        /**
         * One shared empty instance; data class copy keeps it unchanged when fields are replaced.
         */
        companion object {
            private val EMPTY = Data(
                accounts = listOf(),
                currentDisplayCurrency = CurrencyData.empty(),
                currencyDisplayOptions = listOf(),
            )

            fun empty(): Data = EMPTY
        }
    }

    sealed interface Input {
        data class AccountBalanceClick (val account: AccountData) : Input
        data class AccountSelected(val account: AccountData) : Input
        data class OnAccountSwitchConfirmed (val account: AccountData) : Input
        object ScreenOpened : Input
        object SwitchConfirmationDismissed : Input
        data class CurrencySelected(val currency: CurrencyData) : Input
        object Retry : Input
        data class BackPressed(val source: ClickSource) : Input {
            enum class ClickSource {
                HARD_BUTTON,
                SOFT_BUTTON,
            }
        }
    }
}
