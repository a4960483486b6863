/*
 * Renders ShortcutsWidget over an MVIKotlin store made by ShortcutsStoreCreator. The store is fed
 * a fixed flow of two shortcut items, URL parameters resolve to the raw URL string, and analytics
 * calls are dropped. The test checks the name shown for the in-app link: "Trade history" rather
 * than the item's own name "ignored". It also checks that tapping Deposit publishes exactly one
 * OpenLink label carrying Deposit's URL. Labels are collected from before init, so nothing the
 * store publishes while starting can be missed.
 */
package com.fenvetro.aurora.mobile.android.presentation.shortcuts_widget

import android.app.Application
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.core.Analytics
import app.core.GetShortcutItemsUseCase
import app.core.ResolveUrlParamsUseCase
import app.core.ShortcutItem
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsContract
import com.fenvetro.aurora.mobile.common.feature.shortcuts.ShortcutsStoreCreator
import com.fenvetro.aurora.mobile.model.AppUrl
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home tab's shortcuts row: the server's shortcuts, the app's own links under the app's names, a tap opens the link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortcutsWidgetTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheShortcuts_andATapOpensItsLink() {
        // An item with its own name, an icon name and an internal web link.
        val deposit = ShortcutItem("Deposit", "24_history", AppUrl("https://x/deposit", AppUrl.Type.INTERNAL_WEB, emptyList()))
        // An in-app link with no icon; the widget is expected to show it under the app's name for
        // it, not this one.
        val trades = ShortcutItem("ignored", null, AppUrl("app://content/history/trades", AppUrl.Type.IN_APP, emptyList()))
        // Accepts every tracking call and discards it.
        val analytics = object : Analytics {
            override fun trackEvent(eventName: String, params: Map<String, Any?>) = Unit
            override fun setUserId(user: String, value: String?) = Unit
            override fun init() = Unit
        }
        val store = ShortcutsStoreCreator(
            DefaultStoreFactory(),
            GetShortcutItemsUseCase { flowOf(listOf(deposit, trades)) },
            ResolveUrlParamsUseCase { _, url -> url.url },
            analytics,
        ).createStore(conversionWrappers = false)
        // Records every label the store publishes, in order.
        val labels = mutableListOf<ShortcutsContract.Label>()
        // Subscribed before init(), so labels published while the store starts are kept too.
        store.labels(observer(onNext = { labels += it }))
        store.init()

        compose.setContent { ShortcutsWidget(store, PaddingValues(), analytics = analytics) }
        // ShortcutsLayout composes its items twice (a measuring pass, then the placed row), so each name is found twice.
        compose.onAllNodesWithText("Trade history").onFirst().assertExists()
        // The click goes to the first of the matching Deposit nodes.
        compose.onAllNodesWithText("Deposit").onFirst().performClick()
        // Runs once the click has been processed. single() also proves that showing the widget
        // published no other label, and dispose() releases the store.
        compose.runOnIdle {
            val link = (labels.single() as ShortcutsContract.Label.LinkLabel.OpenLink).light
            assertEquals("https://x/deposit", link.url.url)
            store.dispose()
        }
    }
}
