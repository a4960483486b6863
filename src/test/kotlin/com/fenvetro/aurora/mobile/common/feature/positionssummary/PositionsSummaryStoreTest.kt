/*
 * Checks the positions summary store: positions are ordered newest first, a tap becomes a
 * ShowPosition label plus one analytics event, and nothing is shown for a cash account. The
 * positions use case always emits the same two positions, while the current account comes from a
 * MutableStateFlow that the test switches. Main runs on an UnconfinedTestDispatcher, so every
 * state change can be asserted straight after the call that causes it.
 */
package com.fenvetro.aurora.mobile.common.feature.positionssummary

import android.app.Application
import app.core.AggregatedPosition
import app.core.Analytics
import app.core.CurrencyInfo
import app.core.DecimalValue
import app.core.GetAggregatedPositionsUseCase
import app.core.GetCurrentAccountBinding
import app.core.InstrumentInfo
import app.core.UiState
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract.PositionsSummaryEffect.PositionsSummaryLabel
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract.PositionsSummaryIntent
import com.fenvetro.aurora.mobile.common.feature.positionssummary.PositionsSummaryContract.PositionsSummaryState
import com.fenvetro.aurora.mobile.model.accounts.Account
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
class PositionsSummaryStoreTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * The id is the cash type's ordinal, so switching from Margin to Cash changes the account id
     * as well as its cash type.
     */
    private fun account(cashType: Account.CashType) = Account(
        cashType.ordinal.toLong(), "A", Account.PlatformType.Demo, cashType, Account.PositionType.PositionBased,
        CurrencyInfo("USD", "US Dollar", 2),
    )

    /**
     * Only the symbol, size and last-modified time vary; the zero value and the empty list are the
     * same for every position.
     */
    private fun position(symbol: String, size: String, lastModified: Long) = AggregatedPosition(
        symbol, InstrumentInfo(symbol, symbol, 5), DecimalValue(size), DecimalValue("0"), lastModified, emptyList(),
    )

    @Test
    fun newestPositionsFirst_tapOpensThePosition_cashAccountShowsNone() {
        // Emitted first by the use case, but modified at 1, against 5 for newer.
        val older = position("EURUSD", "2", lastModified = 1)
        val newer = position("GBPUSD", "-1", lastModified = 5)
        val currentAccount = MutableStateFlow(account(Account.CashType.Margin))
        val tracked = mutableListOf<Map<String, Any?>>()
        val analytics = object : Analytics {
            override fun trackEvent(eventName: String, params: Map<String, Any?>) {
                tracked += params
            }

            override fun setUserId(user: String, value: String?) = Unit

            override fun init() = Unit
        }
        val store = PositionsSummaryStoreFactory(
            DefaultStoreFactory(),
            GetAggregatedPositionsUseCase { flowOf(listOf(older, newer)) },
            GetCurrentAccountBinding { currentAccount },
            analytics,
        ).createStore()
        val labels = mutableListOf<PositionsSummaryContract.PositionsSummaryEffect>()
        store.labels(observer(onNext = { labels += it }))

        store.init()
        // Ordered by lastModified, largest first: newer (5) comes before older (1).
        assertEquals(UiState.Data(PositionsSummaryState(listOf(newer, older), isVisible = true)), store.state)

        store.accept(PositionsSummaryIntent.OnTap(older))
        assertEquals(listOf<Any>(PositionsSummaryLabel.ShowPosition(older)), labels)
        // older is the second row shown, so a row index counted from 1 gives 2. The count covers
        // both positions, and with older's size of 2 the direction comes out as 1.0.
        assertEquals(mapOf("row_index" to 2, "positions_count" to 2, "direction" to 1.0), tracked.single())

        currentAccount.value = account(Account.CashType.Cash)
        // The use case still emits both positions; the cash account alone empties the list and
        // hides the block.
        assertEquals(UiState.Data(PositionsSummaryState(emptyList(), isVisible = false)), store.state)
        store.dispose()
    }
}
