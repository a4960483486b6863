/*
 * Builds a CoNotificationController for the given queue policy by wrapping a NotificationBuffer.
 * reduce hands each action to the buffer's dismiss, and pendingFlow exposes the buffer's own flow.
 */
package app.core

import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.notification.view.queue.NotificationBuffer
import com.fenvetro.aurora.mobile.android.presentation.notification.view.queue.NotificationQueuePolicy
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

internal suspend fun createQueue(
    notificationChannel: NotificationChannel,
    notificationQueuePolicy: NotificationQueuePolicy,
    maxQueueCapacity: Int
): CoNotificationController {
    // As an expression, this when must cover every policy value; FULL_LENGTH is the only branch.
    return when (notificationQueuePolicy) {
        NotificationQueuePolicy.FULL_LENGTH -> {
            val notificationBuffer = NotificationBuffer(
                notificationChannel,
                CoroutineScope(coroutineContext),
                maxQueueCapacity
            )
            object : CoNotificationController {
                override fun reduce(data: NotificationAction) {
                    notificationBuffer.dismiss(data)
                }

                override val pendingFlow = notificationBuffer.pendingFlow
            }
        }
    }
}
