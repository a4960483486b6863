package app.core

import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * One in-app notification as `NotificationBuilder` builds it and `Notifier` sends it. [key] lets a
 * newer notification replace, and a dismissal remove, an older one with the same key.
 */
data class NotificationAction(
    val payload: Any? = null,
    val type: NotificationType = NotificationType.COMMON,
    val title: String? = null,
    val description: String = "",
    val duration: Duration = type.colorOf(),
    val key: String? = null,
)

/**
 * How long a notification of this type stays on screen when the builder was given no duration.
 */
fun NotificationType.colorOf(): Duration = when (this) {
    NotificationType.COMMON -> 3.seconds
    NotificationType.ERROR,
    NotificationType.VALIDATION -> 5.seconds
}
