/*
 * Renders `AccountsWidget` under Robolectric over a hand-built `AccountsStore`. The store's
 * executor only records each intent, and its reducer returns the state it is given, so the UI
 * shows exactly the seeded account. Every user action can then be checked as an intent, in order.
 * Analytics does nothing, and the notifier throws from `builder`, so any attempt to build a notice
 * fails the test.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts_widget

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.core.Analytics
import app.core.CurrencyInfo
import app.core.DecimalValue
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.theme.AuroraTheme
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheet
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsIntent
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsLabel
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.State
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home tab's accounts widget: the current account's metrics, and the display currency switch sent to the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountsWidgetTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * The texts expected below show values with two decimals, for example 1234.5 as "1234.50".
     */
    private val usd = CurrencyInfo("USD", "US Dollar", 2)
    private val eur = CurrencyInfo("EUR", "Euro", 2)

    /**
     * Builds a USD metric with id 1, shown as a plain absolute value.
     */
    private fun metric(type: AccountMetric.Type, value: String) = AccountMetric(
        1L, type, DecimalValue(value), usd, AccountMetric.DisplayType.Value, AccountMetric.ValueType.Absolute
    )

    @Test
    fun showsTheAccountsMetrics_andSendsTheChosenDisplayCurrencyToTheStore() {
        // The account "DEMO-1" has a Balance of 1234.5 and an Equity metric of 1300, and it offers
        // USD and EUR as display currencies.
        val account = State.AccountData(
            1L, "DEMO-1", Account.PlatformType.Demo, Account.CashType.Margin, false,
            metric(AccountMetric.Type.Balance, "1234.5"), listOf(metric(AccountMetric.Type.Equity, "1300")),
            emptyList(), true, listOf(usd, eur), false,
        )
        val intents = mutableListOf<AccountsIntent>()
        // Delegates every `Store` member to a store made by `DefaultStoreFactory`; the empty body
        // adds nothing for `AccountsStore`.
        val store = object : AccountsStore, Store<AccountsIntent, State, AccountsLabel> by DefaultStoreFactory().create(
            name = "AccountsStore",
            initialState = State(currentAccount = account, isPrimaryButtonLoaded = true),
            executorFactory = {
                object : CoroutineExecutor<AccountsIntent, Nothing, State, State, AccountsLabel>() {
                    /**
                     * Only records the intent; it never dispatches a message or publishes a label.
                     */
                    override fun executeIntent(intent: AccountsIntent) { intents += intent }
                }
            },
            reducer = Reducer<State, State> { it },
        ) {}
        val analytics = object : Analytics {
            override fun trackEvent(eventName: String, params: Map<String, Any?>) = Unit
            override fun setUserId(user: String, value: String?) = Unit
            override fun init() = Unit
        }
        val notifier = object : Notifier {
            override val dismissals = emptyFlow<(app.core.NotificationAction) -> Boolean>()
            // `kotlin.error` throws `IllegalStateException` with this message.
            override fun builder(): app.core.NotificationBuilder = kotlin.error("no notices in this test")
            override fun send(data: app.core.NotificationAction) = Unit
            override fun dismiss(predicate: (app.core.NotificationAction) -> Boolean) = Unit
        }

        compose.setContent { AuroraTheme { GlobalModalBottomSheet { AccountsWidget(store, notifier = notifier, analytics = analytics) } } }
        compose.onNodeWithText("DEMO-1").assertExists()
        compose.onNodeWithText("1234.50").assertExists()
        compose.onNodeWithText("Equity: 1300.00").assertExists()

        // Tapping the currency label and then "Euro" must yield exactly these two intents in this
        // order; no other intent may be sent.
        compose.onNodeWithText("USD").performClick()
        compose.onNodeWithText("Euro").performClick()
        compose.runOnIdle {
            assertEquals(listOf(AccountsIntent.OpenCurrencySelector, AccountsIntent.SetDisplayCurrency("EUR")), intents)
        }
        // Disposes the store on the UI thread once Compose is idle.
        compose.runOnIdle { store.dispose() }
    }
}
