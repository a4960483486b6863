/*
 * Turns an alert event into a notification item. Its title depends on the alert subtype, and its
 * description combines the alert id, the code and the local time.
 */
package app.core

import android.content.res.Resources
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import com.fenvetro.dxmarket.client.transport.events.AlertEventData
import com.fenvetro.dxmarket.client.transport.events.AlertEventType
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

data class SnackbarAlertMessage(
    val event: AlertEventData,
    val resources: Resources
) : NotificationItem {
    override val title: String = event.eventSubType.titleFor()
    /**
     * The key equals the title, so two alerts of the same subtype produce equal keys.
     */
    override val key: String = title
    override val type: NotificationType = NotificationType.COMMON

    /**
     * Converts epoch milliseconds using the device's default time zone, so the displayed time
     * follows the device setting.
     */
    val timestamp: LocalDateTime =
        Instant.ofEpochMilli(event.alertData.timestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()

    override val description: String = resources.getString(
        R.string.notification_alert_list_description,
        event.alertData.id,
        event.alertData.code,
        timestamp.format(defaultDateTimeFormatter()),
    )

    /**
     * ALERT_TRIGGERED and ALERT_REJECTED each get their own title; every other subtype falls back
     * to the cannot-be-completed title.
     */
    private fun AlertEventType.titleFor(): String = when (this) {
        AlertEventType.ALERT_TRIGGERED -> resources.getString(R.string.alert_engine_alert_triggered)
        AlertEventType.ALERT_REJECTED -> resources.getString(R.string.alert_engine_alert_rejected)
        else -> resources.getString(R.string.alert_engine_alert_cannot_be_completed_title)
    }
}
