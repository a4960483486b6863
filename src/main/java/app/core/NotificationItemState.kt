package app.core

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * One notification as the notification list shows it: the notification itself and whether it is
 * still coming in (hidden) or on its way out (dismissed). Two states are equal when they hold equal
 * notifications, whatever their flags.
 */
class NotificationItemState(private val data: NotificationAction) {
    var isEntering by mutableStateOf(false)
    var isExiting by mutableStateOf(false)

    fun data(): NotificationAction = data

    fun isHidden(): Boolean = isEntering

    fun isDismissed(): Boolean = isExiting

    override fun equals(other: Any?): Boolean = other is NotificationItemState && other.data == data

    override fun hashCode(): Int = data.hashCode()
}
