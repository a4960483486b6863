package app.core

import kotlinx.coroutines.flow.Flow

/**
 * The notification queue a display reads: the notifications to show now, and a way to drop one.
 */
interface CoNotificationController {
    val pendingFlow: Flow<List<NotificationAction>>

    fun reduce(data: NotificationAction)
}
