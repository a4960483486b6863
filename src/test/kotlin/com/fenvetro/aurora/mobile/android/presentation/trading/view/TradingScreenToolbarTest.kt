/*
 * Checks the chart type entry of TradingScreenToolbar's menu, with DXcharts as the current
 * library. Opening the menu must not show "Open as stocks" with these flags. Choosing "Chart type"
 * must offer TradingView, and clicking it must reach onSwitchChartLibrary exactly once with
 * TradingView. The toolbar is composed inside GlobalModalBottomSheet.
 */
package com.fenvetro.aurora.mobile.android.presentation.trading.view

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.fenvetro.aurora.mobile.android.presentation.views.GlobalModalBottomSheet
import com.fenvetro.aurora.mobile.android.presentation.trading.TradingScreenStateHandler
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TradingScreenToolbarTest {
    @get:Rule val compose = createComposeRule()

    @Test fun theChartTypeItemOffersTheOtherLibraryAndReportsTheChoice() {
        // Records every library passed to onSwitchChartLibrary.
        val chosen = mutableListOf<ChartLibrary>()
        compose.setContent {
            GlobalModalBottomSheet {
                TradingScreenToolbar(
                    title = "EUR/USD", onBackPress = {}, onOpenInstrumentInfo = {}, onSwitchChartLibrary = { chosen += it },
                    showFirstItem = false, showNavigationIcon = false, showSecondItem = true,
                    library = ChartLibrary.DXcharts, screenState = TradingScreenStateHandler(null),
                )
            }
        }
        // Picks the menu button by its index among clickable nodes, so adding a clickable node
        // ahead of it in the toolbar would shift that index.
        compose.onAllNodes(hasClickAction())[1].performClick() // the back button, then the menu button
        assertEquals(0, compose.onAllNodesWithText("Open as stocks").fetchSemanticsNodes().size)
        compose.onNodeWithText("Chart type").performClick()
        // waitUntil throws if no TradingView node is composed within 5000 ms.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("TradingView").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("TradingView")[0].performClick()
        compose.waitForIdle()
        // Exactly one choice was reported, and it is the library that is not current.
        assertEquals(listOf(ChartLibrary.TradingView), chosen)
    }
}
