/*
 * Checks that a notification sent to an AppNotificationChannel is drawn by the Compose
 * NotificationDisplay collecting that channel. The display is composed first, then one
 * NotificationAction is sent. The test polls the semantics tree for its description as given and
 * for its title in upper case.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification.view

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.core.ErrorI18n
import app.core.NotificationAction
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationDisplayTest {

    @get:Rule val compose = createComposeRule()

    /**
     * Maps any error to its message, or to an empty string when the message is null, with null as
     * the second element.
     */
    private val i18n = object : ErrorI18n {
        override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
    }

    @Test
    fun notificationSentToTheChannelIsShown() {
        // Dispatchers.Unconfined runs the channel's coroutines in the calling thread until they
        // first suspend; the context is the Robolectric application.
        val channel = AppNotificationChannel(CoroutineScope(Dispatchers.Unconfined), i18n, ApplicationProvider.getApplicationContext())
        compose.setContent { NotificationDisplay(channel) }
        // Lets the first composition finish before anything is sent, so the display is already in
        // place when the notification arrives.
        compose.waitForIdle()

        // The duration is infinite, so the notification does not lapse while the waits below run.
        channel.send(NotificationAction(title = "Order", description = "Order filled", duration = Duration.INFINITE))

        compose.waitUntil(5_000) { compose.onAllNodesWithText("Order filled").fetchSemanticsNodes().isNotEmpty() }
        // The title was sent as "Order", so this wait passes only if it is drawn upper-cased; each
        // waitUntil fails after 5000 ms.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("ORDER").fetchSemanticsNodes().isNotEmpty() }
    }
}
