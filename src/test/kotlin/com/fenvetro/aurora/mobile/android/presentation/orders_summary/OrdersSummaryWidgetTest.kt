/*
 * Runs the real orders summary store, built with MVIKotlin's DefaultStoreFactory over fake use
 * cases, under the Compose OrdersSummaryWidget. The current account lives in a MutableStateFlow,
 * and the open orders use case looks up that account's list when it is called. Account 1 has two
 * orders, so the count and an Orders button show. Switching to account 2, which has none, must
 * show a Watchlists button. Labels the store publishes are collected in order and checked after
 * each click.
 */
package com.fenvetro.aurora.mobile.android.presentation.orders_summary

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.core.Analytics
import app.core.CurrencyInfo
import app.core.DecimalValue
import app.core.GetCurrentAccountBinding
import app.core.GetOpenOrderGroupsUseCase
import app.core.InstrumentInfo
import app.core.SingleOrder
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract.OrdersSummaryEffect.OrdersSummaryLabel
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryStoreFactory
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.order.Order
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home tab's orders summary: the open orders count of the current account, or the way to the watchlists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersSummaryWidgetTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Accounts differ only by id and the name built from it.
     */
    private fun account(id: Long) = Account(
        id, "A$id", Account.PlatformType.Demo, Account.CashType.Margin, Account.PositionType.PositionBased,
        CurrencyInfo("USD", "US Dollar", 2),
    )

    /**
     * Each order is a working EURUSD limit order; only the id varies.
     */
    private fun order(id: String) = SingleOrder(
        Order(
            id, null, InstrumentInfo("EURUSD", "Euro / US Dollar", 5), false, Order.Status.WORKING,
            DecimalValue("1"), DecimalValue("1.1"), Order.Type.LIMIT, null, null,
        )
    )

    @Test
    fun showsTheOpenOrdersCount_orTheWayToTheWatchlistsWhenThereIsNone() {
        val currentAccount = MutableStateFlow(account(1))
        // getValue throws for any id not in the map, so only accounts 1 and 2 may be current.
        val openOrders = mapOf(1L to listOf(order("a"), order("b")), 2L to emptyList())
        // Analytics that records nothing.
        val analytics = object : Analytics {
            override fun trackEvent(eventName: String, params: Map<String, Any?>) = Unit
            override fun setUserId(user: String, value: String?) = Unit
            override fun init() = Unit
        }
        // The use case ignores what the store passes and reads currentAccount.value when invoked,
        // so account 2's empty list appears only if the store calls it again after the account
        // changes.
        val store = OrdersSummaryStoreFactory(
            DefaultStoreFactory(),
            GetOpenOrderGroupsUseCase { flowOf(openOrders.getValue(currentAccount.value.id)) },
            GetCurrentAccountBinding { currentAccount },
            analytics,
        ).createStore()
        val labels = mutableListOf<OrdersSummaryContract.OrdersSummaryEffect>()
        // Subscribed before init, so labels published from init onward are captured.
        store.labels(observer(onNext = { labels += it }))
        store.init()

        compose.setContent { OrdersSummaryWidget(store = store, analytics = analytics) }
        compose.onNodeWithText("Open orders").assertExists()
        // "2" is the size of account 1's list.
        compose.onNodeWithText("2").assertExists()
        compose.onNodeWithText("Orders").performClick()
        // Clicking Orders must add exactly one OpenOrders label.
        compose.runOnIdle { assertEquals(listOf<Any>(OrdersSummaryLabel.OpenOrders), labels) }

        // The account is switched on the UI thread; the next lookup waits for idle, so the
        // Watchlists branch has time to show.
        compose.runOnIdle { currentAccount.value = account(2) }
        compose.onNodeWithText("Watchlists").performClick()
        // The list grows in click order: OpenOrders, then ShowWatchlists.
        compose.runOnIdle { assertEquals(listOf(OrdersSummaryLabel.OpenOrders, OrdersSummaryLabel.ShowWatchlists), labels) }
        // Disposes the store so it stops working after the test.
        compose.runOnIdle { store.dispose() }
    }
}
