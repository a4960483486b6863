/*
 * Declares the contract of the accounts store: the intents the screen sends, the State it renders
 * and the labels it emits for one-off navigation. AccountsError and OpenLinkErrorLabel join the
 * same label hierarchy. State is an immutable data class, so every change replaces the whole value
 * rather than mutating it.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts

import app.core.CurrencyInfo
import app.core.DecimalValue
import app.core.NavigationLink
import app.core.PrimaryButton
import com.arkivanov.mvikotlin.core.store.Store
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric

interface AccountsStore : Store<AccountsStore.AccountsIntent, AccountsStore.State, AccountsStore.AccountsLabel> {
    sealed interface AccountsIntent {
        data class SetDisplayCurrency(val symbol: String) : AccountsIntent
        data object ChangeAccount : AccountsIntent

        data object OpenCurrencySelector : AccountsIntent

        data object OpenAccountDetails : AccountsIntent

        data object HandlePrimaryButtonClick : AccountsIntent

        data object ToggleMetricVisibility : AccountsIntent
    }

    /**
     * These defaults are what AccountsFeature starts the store with: no account, no button, metric
     * visible, button not loaded.
     */
    data class State(
        val currentAccount: AccountData? = null,
        val primaryButton: PrimaryButton? = null,
        val isMetricVisible: Boolean = true,
        val isPrimaryButtonLoaded: Boolean = false
    ) {
        /**
         * Both conditions must hold to show the button. With an account set but
         * isPrimaryButtonLoaded false it stays hidden, and loaded buttons stay hidden while
         * currentAccount is null.
         */
        val isPrimaryButtonHidden: Boolean
            get() = currentAccount == null || !isPrimaryButtonLoaded

        companion object {
            /**
             * Unlike State(), this value has an account with id 0, a zero Balance main metric and
             * one available currency. Here isPrimaryButtonHidden rests only on
             * isPrimaryButtonLoaded, which is false, so it is true.
             */
            val INITIAL: State = State(
                currentAccount = AccountData(
                    accountId = 0L,
                    name = "",
                    platformType = Account.PlatformType.Unknown,
                    cashType = Account.CashType.Unknown,
                    isNetBasedLabelShown = false,
                    mainMetric = AccountMetric(
                        accountId = 0L,
                        type = AccountMetric.Type.Balance,
                        value = DecimalValue(java.math.BigDecimal.ZERO, false),
                        displayCurrency = CurrencyInfo("", "", 0),
                        displayType = AccountMetric.DisplayType.Value,
                        valueType = AccountMetric.ValueType.Absolute
                    ),
                    secondaryMetrics = listOf(),
                    tertiaryMetrics = listOf(),
                    isDefaultCurrency = true,
                    availableCurrencies = listOf(CurrencyInfo("", "", 0)),
                    isDetailsShown = false
                ),
                primaryButton = null
            )
        }

        data class AccountData(
            val accountId: Long,
            val name: String,
            val platformType: Account.PlatformType,
            val cashType: Account.CashType,
            val isNetBasedLabelShown: Boolean,
            val mainMetric: AccountMetric,
            val secondaryMetrics: List<AccountMetric>,
            val tertiaryMetrics: List<AccountMetric>,
            val isDefaultCurrency: Boolean,
            val availableCurrencies: List<CurrencyInfo>,
            val isDetailsShown: Boolean
        ){
            /**
             * The empty companion lets extension functions be declared on AccountData.Companion.
             */
            companion object
        }
    }

    sealed interface AccountsLabel {
        /**
         * Only these subtypes are navigation events; error labels implement AccountsLabel
         * directly.
         */
        sealed interface AccountsLabelEvent : AccountsLabel {
        data object ChangeAccount : AccountsLabelEvent
        data object OpenCurrencySelector : AccountsLabelEvent
        data class OpenAccountDetails(val accountId: Long) : AccountsLabelEvent

        data class OpenLink(
            val light: NavigationLink,
            val dark: NavigationLink,
        ) : AccountsLabelEvent
        }
    }
}
