/*
 * Checks `AppNotificationChannel` alone and together with `NotificationBuffer` under `runTest`
 * with `UnconfinedTestDispatcher`. With that dispatcher, collectors run at once on each send, so
 * the shown list can be asserted right after each call.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification

import android.content.ContextWrapper
import app.core.ErrorI18n
import app.core.NotificationAction
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import com.fenvetro.aurora.mobile.android.presentation.notification.view.queue.NotificationBuffer
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.time.Duration

@OptIn(ExperimentalCoroutinesApi::class)
class NotificationQueueTest {

    private val i18n = object : ErrorI18n {
        override fun mapError(e: Throwable, attributes: Map<String, String>) = (e.message ?: "") to null
    }

    /**
     * Builds the channel on `backgroundScope`, which is cancelled when the test ends, using a
     * `ContextWrapper` that has no base context.
     */
    private fun TestScope.channel() = AppNotificationChannel(backgroundScope, i18n, ContextWrapper(null))

    private fun note(text: String, key: String) =
        NotificationAction(description = text, key = key, duration = Duration.INFINITE)

    @Test
    fun sameKeyReplacesAndDismissFreesASlot() = runTest(UnconfinedTestDispatcher()) {
        val channel = channel()
        val buffer = NotificationBuffer(channel, backgroundScope, maxConcurrent = 2)
        var shown = emptyList<String>()
        backgroundScope.launch { buffer.pendingFlow.collect { list -> shown = list.map { it.description } } }

        channel.send(note("a", "k"))
        channel.send(note("b", "k"))
        assertEquals(listOf("b"), shown)

        channel.send(note("c", "x"))
        channel.send(note("d", "y"))
        assertEquals(listOf("b", "c"), shown)

        channel.dismiss { it.key == "k" }
        assertEquals(listOf("c", "d"), shown)
    }

    @Test
    fun errorWithDetailsShowsDescriptionAsTitle() = runTest(UnconfinedTestDispatcher()) {
        val channel = channel()
        var sent: NotificationAction? = null
        // The collector starts before `error` is called, so the first notification sent is the one
        // captured.
        backgroundScope.launch { sent = channel.notifications.first() }

        // The first argument must become the title, and the second the description, of an ERROR
        // notice.
        channel.error("Order rejected", "Not enough funds")

        assertEquals(NotificationType.ERROR, sent?.type)
        assertEquals("Order rejected", sent?.title)
        assertEquals("Not enough funds", sent?.description)
    }
}
