/*
 * Reduces accounts actions into new store state. A metrics update rebuilds the current account's
 * display data, a buttons update records the first primary button, and a toggle flips metric
 * visibility. The account's cash type decides which metric is primary and which metrics fill the
 * top and bottom lists. Its position type, together with the net-based-only flag, decides whether
 * the net-based label shows. Each branch returns a copy, so any state field it does not touch
 * keeps its value.
 */
package com.fenvetro.aurora.mobile.common.feature.accounts

import app.core.CurrencyInfo
import com.arkivanov.mvikotlin.core.store.Reducer
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsAction.ToggleMetricVisibilityAction
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsAction.UpdateMetricsAction
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsAction.UpdatePrimaryButtonsAction
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.State as AccountsState
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.State.AccountData
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric.Type
import com.fenvetro.aurora.mobile.model.accounts.buyingPower
import com.fenvetro.aurora.mobile.model.accounts.equity
import com.fenvetro.aurora.mobile.model.accounts.findMetricByTypeOrNull

internal class AccountStateReducer : Reducer<AccountsState, AccountsAction> {

    override fun AccountsState.reduce(msg: AccountsAction): AccountsState = when (msg) {
        is UpdateMetricsAction -> applyAccountsUpdate(msg)
        is UpdatePrimaryButtonsAction -> applySelection(msg)
        is ToggleMetricVisibilityAction -> toggleFlag()
    }

    private fun buildAccountState(
        account: Account,
        metrics: List<AccountMetric>,
        currenciesCount: List<CurrencyInfo>,
        netBasedOnly: Boolean,
    ): AccountData {
        // Margin and Unknown accounts lead with equity and Cash accounts with buying power; the
        // currency check compares that metric's display currency with the account's own currency.
        val primaryMetric = pickPrimaryMetric(metrics, account.cashType)
        val isDefaultCurrency = primaryMetric.displayCurrency == account.currency

        // Shown only for net-based positions when netBasedOnly is false, so netBasedOnly=true
        // hides the label even for a net-based account.
        val isNetBasedLabelShown =
            !netBasedOnly && account.positionType == Account.PositionType.NetBased

        val isDetailsVisible = account.cashType == Account.CashType.Cash

        return AccountData(
            accountId = account.id,
            name = account.code,
            platformType = account.platformType,
            cashType = account.cashType,
            isNetBasedLabelShown = isNetBasedLabelShown,
            mainMetric = primaryMetric,
            secondaryMetrics = buildTopMetrics(metrics, account.cashType),
            tertiaryMetrics = buildBottomMetrics(metrics, account.cashType),
            isDefaultCurrency = isDefaultCurrency,
            availableCurrencies = currenciesCount,
            isDetailsShown = isDetailsVisible,
        )
    }

    private fun pickPrimaryMetric(
        metrics: List<AccountMetric>,
        cashType: Account.CashType,
    ): AccountMetric = when (cashType) {
        Account.CashType.Unknown,
        Account.CashType.Margin -> metrics.equity()
        Account.CashType.Cash -> metrics.buyingPower()
    }

    /**
     * While the primary button is hidden, the toggle is ignored and isMetricVisible keeps its
     * current value.
     */
    private fun AccountsState.toggleFlag(): AccountsState =
        copy(isMetricVisible = if (isPrimaryButtonHidden) isMetricVisible else !isMetricVisible)

    private fun AccountsState.applyAccountsUpdate(msg: UpdateMetricsAction): AccountsState =
        copy(
            currentAccount = buildAccountState(
                account = msg.account,
                metrics = msg.metrics,
                currenciesCount = msg.currencies,
                netBasedOnly = msg.netBasedOnly,
            )
        )

    /**
     * Keeps only the first button; an empty list sets primaryButton to null but still marks the
     * buttons as loaded.
     */
    private fun AccountsState.applySelection(msg: UpdatePrimaryButtonsAction): AccountsState =
        copy(primaryButton = msg.primaryButtons.firstOrNull(), isPrimaryButtonLoaded = true)

    /**
     * Types absent from metrics are dropped by listOfNotNull rather than left as gaps, so a Margin
     * account lacking OpenPL gets just [Balance]; Unknown accounts get no top metrics.
     */
    private fun buildTopMetrics(
        metrics: List<AccountMetric>,
        cashType: Account.CashType,
    ): List<AccountMetric> = when (cashType) {
        Account.CashType.Unknown -> listOf()
        Account.CashType.Cash -> listOfNotNull(metrics.findMetricByTypeOrNull(Type.Balance))
        Account.CashType.Margin -> listOfNotNull(
            metrics.findMetricByTypeOrNull(Type.OpenPL),
            metrics.findMetricByTypeOrNull(Type.Balance),
        )
    }

    /**
     * The order here is the display order; Margin accounts list margin level, used margin, then
     * buying power, which Cash accounts show as their main metric instead.
     */
    private fun buildBottomMetrics(
        metrics: List<AccountMetric>,
        cashType: Account.CashType,
    ): List<AccountMetric> = when (cashType) {
        Account.CashType.Unknown -> listOf()
        Account.CashType.Cash -> listOfNotNull(
            metrics.findMetricByTypeOrNull(Type.AvailableBalanceForWithdrawal),
            metrics.findMetricByTypeOrNull(Type.AllocatedFunds),
        )
        Account.CashType.Margin -> listOfNotNull(
            metrics.findMetricByTypeOrNull(Type.MarginLevel),
            metrics.findMetricByTypeOrNull(Type.UsedMargin),
            metrics.findMetricByTypeOrNull(Type.BuyingPower),
        )
    }
}
