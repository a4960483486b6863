/*
 * Broadcasts notifications and dismissal predicates to collectors through two shared flows. Each
 * emission is launched on the injected scope, so send and dismiss return without suspending.
 * Builders are made from the context and error translator held here.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import app.core.ErrorI18n
import kotlinx.coroutines.flow.Flow
import app.core.NotificationAction
import app.core.NotificationBuilder
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class AppNotificationChannel(
    private val coroutineScope: CoroutineScope,
    private val errorI18N: ErrorI18n,
    private val ctx: Context,
) : NotificationChannel {
    /**
     * With no replay or buffer set, an emit suspends until each current collector takes it, and
     * values emitted while nobody collects are dropped.
     */
    private val notificationsFlow = MutableSharedFlow<NotificationAction>()
    /**
     * Exposed as read-only Flow, so only this class can emit.
     */
    override val notifications: Flow<NotificationAction>
        get() = notificationsFlow

    private val dismissalsFlow = MutableSharedFlow<(NotificationAction) -> Boolean>()
    override val dismissals: Flow<(NotificationAction) -> Boolean>
        get() = dismissalsFlow

    override fun builder() = NotificationBuilder(ctx, errorI18N)

    override fun dismiss(predicate: (NotificationAction) -> Boolean) {
        coroutineScope.launch {
            dismissalsFlow.emit(predicate)
        }
    }

    override fun send(data: NotificationAction) {
        coroutineScope.launch {
            notificationsFlow.emit(data)
        }
    }
}
