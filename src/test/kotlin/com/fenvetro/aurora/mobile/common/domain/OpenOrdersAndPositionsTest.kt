package com.fenvetro.aurora.mobile.common.domain

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.core.AggregatedPosition
import app.core.DecimalValue
import app.core.GetAggregatedPositionsUseCase
import app.core.GetOpenOrderGroupsUseCase
import app.core.OrderGroup
import app.core.SingleOrder
import com.fenvetro.aurora.mobile.model.order.Order
import com.fenvetro.aurora.wl.StartScreens
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The open orders and the positions per instrument as the app's Koin gives them (OrderModules,
 * NetworkModuleSet, PositionsModuleKt), read from the server once the user has signed in.
 */
@RunWith(RobolectricTestRunner::class)
class OpenOrdersAndPositionsTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(Dispatchers.Main)

    @After fun stop() = stopKoin()

    @Test fun workingOrderAndFilledOrdersPositionOfTheSignedInAccount() {
        StubServer.start(StubServer.DEFAULT_PORT).use { server ->
            val screens = StartScreens(compose)
            screens.launch().use {
                screens.logIn()
                val market = server.market
                val account = market.accounts.getValue(1)
                market.place(account, market.instruments["EUR/USD"], true, 1000.0, OrderTypeEnum.MARKET, 0.0, null, 0)
                market.place(account, market.instruments["EUR/USD"], true, 500.0, OrderTypeEnum.MARKET, 0.0, null, 0)
                val limit = market.place(account, market.instruments["AAPL"], true, 5.0, OrderTypeEnum.LIMIT, 1.0, null, 0)

                val koin = GlobalContext.get()
                val scope = CoroutineScope(Dispatchers.IO)
                var groups: List<OrderGroup> = emptyList()
                var positions: List<AggregatedPosition> = emptyList()
                scope.launch { koin.get<GetOpenOrderGroupsUseCase>()().collect { groups = it } }
                scope.launch { koin.get<GetAggregatedPositionsUseCase>()().collect { positions = it } }
                try {
                    screens.until { groups.isNotEmpty() && positions.isNotEmpty() }
                } finally {
                    scope.cancel()
                }

                val order = (groups.single() as SingleOrder).order
                assertEquals(limit.id, order.id)
                assertEquals("AAPL", order.instrument.symbol)
                assertEquals(Order.Status.WORKING, order.status)
                assertEquals(0, DecimalValue("1").compareTo(order.price))
                val position = positions.single()
                assertEquals("EUR/USD", position.code)
                assertEquals(0, DecimalValue("1500").compareTo(position.size))
            }
        }
    }
}
