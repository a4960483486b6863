package app.core

import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType

/**
 * A message to show the user for an event; [toAction] turns it into what the notification channel
 * shows.
 */
interface NotificationItem {
    val type: NotificationType
    val title: String?
    val description: String
    val key: String?

    fun toAction(): NotificationAction =
        NotificationAction(payload = this, type = type, title = title, description = description, key = key)
}
