package com.fenvetro.dxmarket.client.ui.generic.activity

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import app.core.Analytics
import com.fenvetro.dxmarket.client.ui.generic.activity.MainViewModel.State.Screen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainScreenTest {

    @get:Rule val compose = createComposeRule()

    private val analytics = object : Analytics {
        override fun trackEvent(eventName: String, params: Map<String, Any?>) {}
        override fun setUserId(user: String, value: String?) {}
        override fun init() {}
    }

    @Test fun bottomBarShowsTheUsersTabsAndReportsTheTappedOne() {
        val inputs = mutableListOf<MainViewModel.Input>()
        compose.setContent {
            MainScreen(MainViewModel.State(), analytics, false, rememberNavController(), inputs::add)
        }
        listOf("Watchlist", "Portfolio", "Search", "Menu").forEach { compose.onNodeWithText(it).assertExists() }
        compose.onAllNodesWithText("Home").assertCountEquals(0)
        compose.onNodeWithText("Portfolio").performClick()
        assertEquals(listOf(MainViewModel.Action.ScreenClicked(Screen.Portfolio)), inputs)
    }

    @Test fun hiddenBottomBarShowsNoTabs() {
        compose.setContent {
            MainScreen(MainViewModel.State(bottomBarVisible = false), analytics, false, rememberNavController()) {}
        }
        compose.onAllNodesWithText("Watchlist").assertCountEquals(0)
    }
}
