package com.fenvetro.aurora.mobile.android.presentation.notification

import android.content.Context
import app.core.CoroutineScope2
import app.core.ErrorI18n
import app.core.Flow2
import app.core.NotificationAction
import app.core.NotificationBuilder
import app.core.launch
import app.core.mutableFlow2

class AppNotificationChannel(
    private val coroutineScope: CoroutineScope2,
    private val errorI18N: ErrorI18n,
    private val ctx: Context,
) : NotificationChannel2 {
    private val notificationsFlow = mutableFlow2<NotificationAction>()
    /**
     * Exposed as read-only Flow2, so only this class can emit.
     */
    override val notifications: Flow2<NotificationAction>
        get() = notificationsFlow

    private val dismissalsFlow = mutableFlow2<(NotificationAction) -> Boolean>()
    override val dismissals: Flow2<(NotificationAction) -> Boolean>
        get() = dismissalsFlow

    /**
     * A new builder per call, so settings from one notification never carry into the next.
     */
    override fun builder() = NotificationBuilder(ctx, errorI18N)

    override fun dismiss(predicate: (NotificationAction) -> Boolean) {
        coroutineScope.launch {
            dismissalsFlow.emit(predicate)
        }
    }

    override fun send(data: NotificationAction) {
        // Launched in coroutineScope so send and dismiss return at once and can be called from
        // non-suspending code.
        coroutineScope.launch {
            notificationsFlow.emit(data)
        }
    }
}
