/*
 * Renders `MenuContent` from fixed data, with no view model, and records every input it passes to
 * its callback. It checks that the Settings item shows the user name, and that tapping a menu item
 * and a button each send `OnMenuItemClick` with that item, in tap order.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.menu.MenuViewModel.Data.Item
import com.fenvetro.aurora.mobile.android.presentation.menu.view.MenuContent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MenuContentTest {

    @get:Rule val compose = createComposeRule()

    @Test fun menuShowsButtonsAndItemsAndATapSendsTheItem() {
        val inputs = mutableListOf<MenuViewModel.Input>()
        val deposit = Item.InternalUrl("Deposit", "https://x/deposit", null, emptyList())
        val data = MenuViewModel.Data(
            buttons = listOf(deposit),
            menuItems = listOf(Item.Settings("Ann"), Item.Divider, Item.TradeHistory(null)),
        )
        // Wraps the data straight into `State.Data`, with `inputs::add` as the action callback.
        compose.setContent { MenuContent(ScreenViewModel.State.Data(data), inputs::add) }
        compose.onNodeWithText("Ann").assertExists()
        compose.onNodeWithText("Trade history").performClick()
        compose.onNodeWithText("Deposit").performClick()
        // Only click inputs are compared, so any other input the menu sends does not affect the
        // result.
        assertEquals(
            listOf(Item.TradeHistory(null), deposit),
            inputs.filterIsInstance<MenuViewModel.Input.OnMenuItemClick>().map { it.item },
        )
    }
}
