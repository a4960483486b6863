/*
 * Checks that the store from OrdersSummaryStoreFactory shows the open-order count of whichever
 * account is current, and that it answers a click with a label and one analytics event. The use
 * cases are lambdas over a MutableStateFlow account and a map of orders per account id, and a
 * listener records labels from before init. Main is swapped for an UnconfinedTestDispatcher around
 * each test, so the store's coroutines run at once and state can be asserted right after each
 * change.
 */
package com.fenvetro.aurora.mobile.common.feature.orderssummary

import android.app.Application
import app.core.Analytics
import app.core.CurrencyInfo
import app.core.DecimalValue
import app.core.GetCurrentAccountBinding
import app.core.GetOpenOrderGroupsUseCase
import app.core.InstrumentInfo
import app.core.SingleOrder
import app.core.UiState
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract.OpenOrdersCountState
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract.OrdersSummaryEffect.OrdersSummaryLabel
import com.fenvetro.aurora.mobile.common.feature.orderssummary.OrdersSummaryContract.OrdersSummaryIntent
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.order.Order
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersSummaryStoreTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Only the id and name vary; every account is a demo margin account in USD with two decimals.
     */
    private fun account(id: Long) = Account(
        id, "A$id", Account.PlatformType.Demo, Account.CashType.Margin, Account.PositionType.PositionBased,
        CurrencyInfo("USD", "US Dollar", 2),
    )

    /**
     * Builds a working EURUSD limit order in which only the id differs.
     */
    private fun order(id: String) = SingleOrder(
        Order(
            id, null, InstrumentInfo("EURUSD", "Euro / US Dollar", 5), false, Order.Status.WORKING,
            DecimalValue("1"), DecimalValue("1.1"), Order.Type.LIMIT, null, null,
        )
    )

    @Test
    fun openOrdersCountFollowsTheCurrentAccount_andSeeAllOpensTheOrders() {
        val currentAccount = MutableStateFlow(account(1))
        // Account 1 has two orders and account 2 has one; getValue throws for any other id.
        val openOrders = mapOf(1L to listOf(order("a"), order("b")), 2L to listOf(order("c")))
        val tracked = mutableListOf<String>()
        val analytics = object : Analytics {
            override fun trackEvent(eventName: String, params: Map<String, Any?>) {
                tracked += eventName
            }

            override fun setUserId(user: String, value: String?) = Unit

            override fun init() = Unit
        }
        val store = OrdersSummaryStoreFactory(
            DefaultStoreFactory(),
            GetOpenOrderGroupsUseCase { flowOf(openOrders.getValue(currentAccount.value.id)) },
            GetCurrentAccountBinding { currentAccount },
            analytics,
        ).createStore()
        val labels = mutableListOf<OrdersSummaryContract.OrdersSummaryEffect>()
        // Subscribed before init so that no label is missed.
        store.labels(observer(onNext = { labels += it }))

        store.init()
        assertEquals(UiState.Data(OpenOrdersCountState(openOrdersCount = 2)), store.state)

        currentAccount.value = account(2)
        assertEquals(UiState.Data(OpenOrdersCountState(openOrdersCount = 1)), store.state)

        store.accept(OrdersSummaryIntent.Click)
        assertEquals(listOf<Any>(OrdersSummaryLabel.OpenOrders), labels)
        // The click is tracked exactly once, under this event name.
        assertEquals(listOf("orders_summary_see_all_click"), tracked)
        store.dispose()
    }
}
