package com.fenvetro.aurora.mobile.common.feature.accounts

import app.core.CurrencyInfo
import app.core.DecimalValue
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsAction.ToggleMetricVisibilityAction
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsAction.UpdateMetricsAction
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsAction.UpdatePrimaryButtonsAction
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The accounts widget's rules: which metric leads per account kind, and when the visibility toggle counts. */
class AccountStateReducerTest {
    /**
     * The two currencies differ only so that an account's metric currency can be made to differ
     * from the account's own currency.
     */
    private val usd = CurrencyInfo("USD", "USD", 2)
    private val eur = CurrencyInfo("EUR", "EUR", 2)

    /**
     * Every test metric shares id 7 and value 1, so the reducer's choices depend only on the type
     * and currency.
     */
    private fun metric(type: AccountMetric.Type, currency: CurrencyInfo = usd) = AccountMetric(
        7L, type, DecimalValue("1"), currency, AccountMetric.DisplayType.Value, AccountMetric.ValueType.Absolute
    )

    /**
     * reduce is an extension declared inside AccountStateReducer, so it needs with() to be in
     * scope.
     */
    private fun reduce(state: AccountsStore.State, msg: AccountsAction) = with(AccountStateReducer()) { state.reduce(msg) }

    /**
     * One USD metric for every metric type, so the reducer can pick any of them.
     */
    private val all = AccountMetric.Type.values().map { metric(it) }

    @Test fun aCashAccountLeadsWithBuyingPowerAndShowsItsDetails_aMarginAccountWithEquity() {
        val cash = Account(7L, "C-1", Account.PlatformType.Live, Account.CashType.Cash, Account.PositionType.NetBased, usd)
        // Case one: a cash account, not net-based-only, offered two currencies.
        val data = reduce(AccountsStore.State(), UpdateMetricsAction(cash, netBasedOnly = false, metrics = all, currencies = listOf(usd, eur)))
            .currentAccount!!
        assertEquals(AccountMetric.Type.BuyingPower, data.mainMetric.type)
        assertEquals(listOf(AccountMetric.Type.Balance), data.secondaryMetrics.map { it.type })
        assertTrue(data.isDetailsShown)
        // net-based is told apart only while some account is not net-based
        assertTrue(data.isNetBasedLabelShown)

        // Case two changes three things at once: cash type Margin, netBasedOnly true, and a single
        // currency. The details flag checked at 183 therefore is not tied to any one of these
        // changes.
        val margin = cash.copy(cashType = Account.CashType.Margin)
        // Only Equity is moved to EUR while the account stays in USD. That mismatch is what turns
        // isDefaultCurrency false at 181.
        val metrics = all.map { if (it.type == AccountMetric.Type.Equity) metric(it.type, eur) else it }
        val marginData = reduce(AccountsStore.State(), UpdateMetricsAction(margin, netBasedOnly = true, metrics = metrics, currencies = listOf(usd)))
            .currentAccount!!
        assertEquals(AccountMetric.Type.Equity, marginData.mainMetric.type)
        assertEquals(
            listOf(AccountMetric.Type.MarginLevel, AccountMetric.Type.UsedMargin, AccountMetric.Type.BuyingPower),
            marginData.tertiaryMetrics.map { it.type },
        )
        assertFalse(marginData.isDefaultCurrency)
        assertFalse(marginData.isNetBasedLabelShown)
        assertFalse(marginData.isDetailsShown)
    }

    @Test fun theVisibilityToggleCountsOnlyOnceTheButtonsHaveLoadedForAnAccount() {
        val hidden = AccountsStore.State()
        // From the default state the toggle yields visible metrics.
        assertTrue(reduce(hidden, ToggleMetricVisibilityAction).isMetricVisible)

        val account = Account(7L, "M-1", Account.PlatformType.Demo, Account.CashType.Margin, Account.PositionType.PositionBased, usd)
        // Metrics first and then an empty list of primary buttons. Loading the buttons, even when
        // there are none, leaves them not hidden.
        val shown = reduce(reduce(hidden, UpdateMetricsAction(account, false, all, listOf(usd))), UpdatePrimaryButtonsAction(emptyList()))
        assertFalse(shown.isPrimaryButtonHidden)
        // Once the buttons have loaded, the same toggle action yields hidden metrics, unlike at
        // 188.
        assertFalse(reduce(shown, ToggleMetricVisibilityAction).isMetricVisible)
    }
}
