package com.fenvetro.aurora.mobile.android.presentation.notification

import app.core.Flow2
import app.core.NotificationAction

interface NotificationChannel2 : Notifier {
    /**
     * Read side of the channel: actions given to send show up here.
     */
    val notifications: Flow2<NotificationAction>
}
