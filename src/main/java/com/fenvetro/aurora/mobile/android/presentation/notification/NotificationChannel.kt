/*
 * Extends Notifier with the stream of sent notifications for collectors.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification

import kotlinx.coroutines.flow.Flow
import app.core.NotificationAction

interface NotificationChannel : Notifier {
    val notifications: Flow<NotificationAction>
}
