/*
 * Checks which form CreateOrderViewModel asks for when its account source emits a sequence of
 * accounts that differ only in cash type. Each case builds a fresh view model over a finite flow
 * and reads only the first action it emits.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry

import app.core.CurrencyInfo
import com.fenvetro.aurora.mobile.android.presentation.orderentry.create.CreateOrderViewModel
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.Account.CashType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The order entry opens the cash or the margin form by the first known cash type of the current account. */
@OptIn(ExperimentalCoroutinesApi::class)
class CreateOrderViewModelTest {
    /**
     * View model coroutines that target Main run eagerly on the test thread; resetMain after each
     * test undoes this, so later tests are not affected.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun tearDown() = Dispatchers.resetMain()

    /**
     * Every field except the cash type is fixed, so the cash type alone decides the action.
     */
    private fun account(cashType: CashType) =
        Account(1, "DEMO-USD", Account.PlatformType.Demo, cashType, Account.PositionType.PositionBased, CurrencyInfo("USD", "US Dollar", 2))

    /**
     * The constructor lambda supplies the accounts in argument order; the 5000 ms timeout turns a
     * view model that never acts into a failure instead of a hang.
     */
    private fun opened(vararg cashTypes: CashType) = CreateOrderViewModel { flowOf(*cashTypes.map(::account).toTypedArray()) }
        .let { vm -> runBlocking { withTimeout(5_000) { vm.receiveAsFlow().first() } } }

    @Test fun unknownCashTypeIsSkippedUntilTheAccountIsKnown() {
        // Unknown then Margin must give OpenMarginOrder, so the Unknown snapshot yields no action;
        // Cash then Margin gives OpenCashOrder, so the Cash snapshot already decides the first
        // action.
        assertEquals(CreateOrderViewModel.Action.OpenMarginOrder, opened(CashType.Unknown, CashType.Margin))
        assertEquals(CreateOrderViewModel.Action.OpenCashOrder, opened(CashType.Cash, CashType.Margin))
    }
}
