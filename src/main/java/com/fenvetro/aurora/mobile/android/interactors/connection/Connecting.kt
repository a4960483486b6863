/*
 * Acts as the state used while a connection is being established. On entry it schedules a delayed
 * notice and asks the pipe factory to connect, choosing the restart flag from the current
 * transport state. Transport drops and errors trigger another connect(false) attempt. Connected or
 * disconnected events clear the notice before switching state through ctx. The notice job is
 * shared between the scheduling call and the coroutine it launches, which is why the field is
 * volatile.
 */
package com.fenvetro.aurora.mobile.android.interactors.connection

import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import app.core.LoggerFactory
import app.core.NotificationAction
import app.core.PipeFactory
import app.core.StringResources
import com.fenvetro.aurora.mobile.pipes.ConnectionState.Connected as TransportConnected
import com.fenvetro.aurora.mobile.pipes.ConnectionState.Disconnected as TransportStopped
import javax.inject.Provider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Connecting(
    private val pipes: PipeFactory,
    private val notifier: Notifier,
    private val ctx: ConnectionStateContext,
    private val disconnected: Provider<ConnectionState>,
    private val connected: Provider<ConnectionState>,
    private val appScope: CoroutineScope,
) : ConnectionState {

    private val logger = LoggerFactory.createLogger("Connecting")

    /**
     * Holds the pending notification coroutine, or null when none is pending. It is written both
     * by callers and by the coroutine itself.
     */
    @Volatile
    private var delayedNotificationJob: Job? = null

    /**
     * The notice is scheduled before connecting, so it stays pending even if connect throws out of
     * this method.
     */
    override suspend fun onApply() {
        showDelayedNotification()
        if (pipes.pipeState == TransportStopped) {
            pipes.connect(true)
        } else {
            try {
                // Throws IllegalStateException when the client is already started but not
                // connected. That is logged and the state stays Connecting. A connected client
                // (another server chosen, or the app resumed while connected) is restarted.
                pipes.connect(pipes.pipeState == TransportConnected)
            } catch (e: IllegalStateException) {
                logger.error("Trying to start client, but it's already started, but not connected. Doing nothing...", e)
            }
        }
    }

    /**
     * Starting behaves exactly like entering the state.
     */
    override suspend fun onStart() {
        onApply()
    }

    override suspend fun onTransportDisconnected() {
        // An IllegalStateException from connect is logged and swallowed, and the state stays
        // Connecting.
        try {
            pipes.connect(false)
        } catch (e: IllegalStateException) {
            logger.error("Cannot restart transport after disconnection", e)
        }
    }

    override suspend fun onDisconnected() {
        clearNotification()
        ctx.switchState(disconnected.get())
    }

    override suspend fun onConnected() {
        clearNotification()
        ctx.switchState(connected.get())
    }

    override suspend fun onError(t: Throwable) {
        logger.error("Error on transport in 'Connecting' state. Trying to reconnect...", t)
        try {
            pipes.connect(false)
        } catch (e: IllegalStateException) {
            logger.error("Cannot restart transport after disconnection", e)
        }
    }

    override suspend fun onEnvironmentChanged() {
        logger.info("Selected environment changed. Trying to reconnect...")
        // Both branches call connect(true), and no exception from it is caught here.
        if (pipes.pipeState == TransportStopped) {
            pipes.connect(true)
        } else {
            pipes.connect(true)
        }
    }

    private fun clearNotification() {
        delayedNotificationJob?.cancel()
        delayedNotificationJob = null
        // Dismissal matches by payload, so only notices sent with CONNECTION_STATE_NOTIFICATION
        // are removed.
        notifier.dismiss { notificationPayload: NotificationAction -> CONNECTION_STATE_NOTIFICATION == notificationPayload.payload }
    }

    /**
     * Cancelling any earlier job keeps at most one notice pending. For example, if onConnected
     * arrives 800 ms after entry, the job is cancelled before its 1500 ms delay ends and nothing
     * is shown. If it arrives at 2000 ms, the notice has already been sent and is removed by the
     * payload match instead.
     */
    @Synchronized
    private fun showDelayedNotification() { // it prevents immediate notification after connection
        delayedNotificationJob?.cancel()
        delayedNotificationJob = appScope.launch {
            delay(NOTIFICATION_DELAY)
            notifier.send {
                setCommonType()
                setDescriptionRes(StringResources.connectionStateDescription)
                setPayload(CONNECTION_STATE_NOTIFICATION)
                // An infinite duration means the notice stays until it is dismissed.
                setDuration(Duration.INFINITE)
            }
            delayedNotificationJob = null
        }
    }

    companion object {
        private val NOTIFICATION_DELAY = 1500.milliseconds
        /**
         * The same string is set as the payload when sending and matched when dismissing.
         */
        private const val CONNECTION_STATE_NOTIFICATION = "connection_state_notification"
    }
}
