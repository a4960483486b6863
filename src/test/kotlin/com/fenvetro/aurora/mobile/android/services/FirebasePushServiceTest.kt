/*
 * Checks that a push message handed to the service ends up as exactly one posted notification, on
 * the service's own channel and with the title from the message. Robolectric builds the service
 * and supplies a shadowed notification manager, so the test can read back what was posted without
 * a device.
 */
package com.fenvetro.aurora.mobile.android.services

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirebasePushServiceTest {

    @Test fun pushIsShownOnTheAppChannel() {
        val service = Robolectric.buildService(FirebasePushService::class.java).get()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The channel is created before the message is handled because the assertion reads the
        // posted notification's channel id. createChannel is an extension on Context declared
        // inside the service, so with(service) is needed to call it.
        with(service) { context.createChannel() }
        val push = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Order filled")
            putString("gcm.n.body", "EUR/USD buy 1000 at 1.1000")
            putString("category", "Account")
        }

        // The bundle is wrapped in a RemoteMessage the same way the messaging library would
        // deliver it.
        service.onMessageReceived(RemoteMessage(push))

        // single() fails the test if no notification was posted or if more than one was.
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(FirebasePushService.CHANNEL_ID, shown.channelId)
        assertEquals("Order filled", shadowOf(shown).contentTitle)
    }
}
