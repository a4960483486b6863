/*
 * Maps each NotificationType to its colour Long from NotificationColors; the when has no else, so
 * any new type must be added here.
 */
package app.core

import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType

val NotificationType.color: Long
    get() = when (this) {
        NotificationType.COMMON -> NotificationColors.common
        NotificationType.ERROR -> NotificationColors.error
        NotificationType.VALIDATION -> NotificationColors.validation
    }
