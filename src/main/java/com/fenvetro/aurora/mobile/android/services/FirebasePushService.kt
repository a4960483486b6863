/*
 * Turns Firebase Cloud Messaging callbacks into local notifications and push-token registration.
 * onCreate registers the notification channel before any message is handled. onMessageReceived
 * drops Trading messages while the connection state is Connected and shows every other message.
 * onNewToken registers the token only when the auth state is Authorized. The lateinit fields must
 * be injected before these callbacks run.
 */
package com.fenvetro.aurora.mobile.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.core.AuthStateAware
import app.core.BaseMessagingService
import app.core.ConnectionStateAware
import app.core.IconRes
import app.core.LoggerFactory
import app.core.Reporter
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor
import com.fenvetro.aurora.mobile.android.interactors.authentication.Authorized
import com.fenvetro.aurora.mobile.android.interactors.connection.Connected
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class FirebasePushService : BaseMessagingService() {


    @Inject
    lateinit var pushInteractor: PushTokenInteractor

    @Inject
    lateinit var connectionStateAware: ConnectionStateAware

    @Inject
    lateinit var authStateAware: AuthStateAware

    @Inject
    lateinit var reporter: Reporter

    private val logger: Logger = LoggerFactory.createLogger("FirebasePushService")


    override fun onCreate() {
        super.onCreate()
        applicationContext.createChannel()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // A message without a "category" key gives null here, which never equals "Trading", so it
        // is always shown.
        val isTradingMessage = message.data["category"] == "Trading"

        // Trading messages are not shown while the app is connected
        if (isTradingMessage && connectionStateAware.flow.value is Connected) {
            return
        }

        applicationContext.showNotification(message)
    }

    override fun onNewToken(token: String) {
        val authState = authStateAware.state.value

        // When the user is not Authorized, the new token is ignored. registerPushToken takes no
        // argument, so the token string itself is never passed along.
        if (authState is Authorized) {
            // runBlocking holds the callback thread until registration finishes. ApiException and
            // the project's own IOException are logged and reported; any other exception
            // propagates out of onNewToken.
            runBlocking {
                try {
                    pushInteractor.registerPushToken()
                } catch (exception: ApiException) {
                    logger.debug("Couldn't update push token", exception)
                    reporter.onError(exception)
                } catch (exception: IOException) {
                    logger.debug("Couldn't update push token", exception)
                    reporter.onError(exception)
                }
            }
        }
    }

    fun Context.createChannel() {
        // Notification channels exist only from API 26; on older versions no channel is created.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, getString(StringResources.notificationChannelName), NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = getString(StringResources.notificationChannelDescription)
            NotificationManagerCompat.from(this).createNotificationChannel(channel)
        }
    }

    fun Context.showNotification(message: RemoteMessage) {
        val notification = NotificationCompat
            .Builder(this, CHANNEL_ID)
            .setContentTitle(message.notification?.title.orEmpty())
            .setContentText(message.notification?.body.orEmpty())
            .setSmallIcon(IconRes.pushNotificationIcon)
            .setAutoCancel(true)
            .build()
        // Every notification uses the same ID, so a new one replaces the previous one if it is
        // still showing.
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val NOTIFICATION_ID = 666
        /**
         * createChannel and showNotification must use the same channel ID for notifications to
         * reach the created channel.
         */
        const val CHANNEL_ID = "111"
    }

}
