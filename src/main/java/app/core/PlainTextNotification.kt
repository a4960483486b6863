package app.core

import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType

/**
 * A message that is just a text, shown as a common notification.
 */
data class PlainTextNotification(
    val text: String,
) : NotificationItem {
    override val title: String? = null
    override val description: String = text
    override val type: NotificationType = NotificationType.COMMON
    override val key: String = text
}
