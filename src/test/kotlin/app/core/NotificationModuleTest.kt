/*
 * Starts Koin with an unconfined app scope and the notification module. It checks that
 * NotificationChannel and Notifier resolve to one instance, and that an error reaches collectors
 * of notifications as a worded NotificationAction.
 */
package app.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionLostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationModuleTest {

    /**
     * startKoin holds one global Koin instance, and starting a second one fails, so it is stopped
     * after each test.
     */
    @After fun stop() = stopKoin()

    @Test
    fun oneChannelServesAsNotifierAndWordsErrors() {
        // Dispatchers.Unconfined runs launched work on the calling thread right away, so emissions
        // reach the collector before the assertion.
        val appScope = module { factory(named("app")) { CoroutineScope(Dispatchers.Unconfined) } }
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            // The lambda given to createNotificationModule throws if it is ever invoked.
            modules(appScope, createNotificationModule { error("no trading server here") })
        }.koin
        val channel = koin.get<NotificationChannel>()
        assertSame(channel, koin.get<Notifier>())
        var shown: NotificationAction? = null
        // The collector starts before error is called, so the action emitted by that call is
        // caught even if the flow does not replay it.
        CoroutineScope(Dispatchers.Unconfined).launch { channel.notifications.collect { shown = it } }

        channel.error(ProfileDeletionLostException(null, null))

        // The description comes only from the exception's type, since both of its arguments are
        // null.
        assertEquals("Could not request the profile deletion", shown?.description)
    }
}
