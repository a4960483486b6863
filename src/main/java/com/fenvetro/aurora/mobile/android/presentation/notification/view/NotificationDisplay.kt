/*
 * Shows a channel's pending notifications as an animated lazy list. A LaunchedEffect builds a
 * queue from the channel, policy and size. It stores a callback that sends dismissals to
 * queue.reduce, then collects pendingFlow into remembered state. Recomposition reads that state
 * and passes it to NotificationList, which copies it into a NotificationListState for the
 * LazyColumn. Changing any of the three effect keys cancels the effect and builds a new queue.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.slideOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.core.Notification
import app.core.NotificationAction
import app.core.NotificationDisplaySingletons
import app.core.NotificationItemState
import app.core.createQueue
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel
import com.fenvetro.aurora.mobile.android.presentation.notification.view.queue.NotificationQueuePolicy

@Composable
fun NotificationDisplay(
    channel: NotificationChannel,
    queueSize: Int = 3,
    policy: NotificationQueuePolicy = NotificationQueuePolicy.FULL_LENGTH
) {
    val notifications: MutableState<List<NotificationAction>> = remember { mutableStateOf(emptyList()) }
    // The callback is kept in state rather than captured, so the lambda given to NotificationList
    // looks it up at dismissal time and reaches the queue from the latest effect run; before the
    // first run it does nothing.
    val dismissCallback = remember { mutableStateOf<(NotificationAction) -> Unit>({ }) }
    LaunchedEffect(channel, queueSize, policy) {
        val queue = createQueue(channel, policy, queueSize)
        storeDismissCallback(dismissCallback) { action ->
            queue.reduce(action)
        }
        // collect suspends for as long as the effect lives, so the dismiss callback has to be
        // stored before this call.
        queue.pendingFlow.collect { list ->
            storeNotificationList(notifications, list)
        }
    }
    val list = readNotificationList(notifications)
    NotificationList(list) { action ->
        invokeDismissCallback(dismissCallback, action)
    }
}

private fun readNotificationList(state: MutableState<List<NotificationAction>>): List<NotificationAction> {
    return state.value
}

private fun storeNotificationList(state: MutableState<List<NotificationAction>>, next: List<NotificationAction>) {
    state.value = next
}

private fun getDismissCallback(state: MutableState<(NotificationAction) -> Unit>): (NotificationAction) -> Unit {
    return state.value
}

private fun storeDismissCallback(
    state: MutableState<(NotificationAction) -> Unit>,
    next: (NotificationAction) -> Unit
) {
    state.value = next
}

private fun invokeDismissCallback(
    state: MutableState<(NotificationAction) -> Unit>,
    action: NotificationAction
) {
    getDismissCallback(state).invoke(action)
}

@Composable
private fun NotificationList(
    list: List<NotificationAction>,
    onDismiss: (NotificationAction) -> Unit
) {
    Box(contentAlignment = Alignment.TopStart) {
        val state = remember { NotificationListState() }
        // Copies each new list instance into the remembered state; the column reads state.list, so
        // it keeps showing the previous list until this effect runs.
        LaunchedEffect(list) {
            state.setList(list)
        }

        LazyColumn {
            buildNotificationItems(state, onDismiss)
        }
    }
}

/**
 * Keys each item by the hash code of its notification data.
 */
private fun notificationKey(index: Int, key: NotificationItemState): Any = key.data().hashCode()

private fun LazyListScope.buildNotificationItems(
    state: NotificationListState,
    onDismiss: (NotificationAction) -> Unit
) {
    item(content = NotificationDisplaySingletons.emptyItem)
    // Keying by data lets an item keep its animation state when others are added or removed ahead
    // of it; each item is visible only while it is neither dismissed nor hidden.
    itemsIndexed(state.list, key = ::notificationKey) { index, notification ->
        AnimatedVisibility(
            visible = !notification.isDismissed() && !notification.isHidden(),
            enter = expandVertically(),
            exit = slideOut(targetOffset = SlideOutOffset)
        ) {
            // The index counts from the first notification, not from the leading item, so only
            // state.list[0] is compact; a dismissal sends this item's data back up.
            Notification(
                notificationData = notification.data(),
                compact = index == 0,
                onDismiss = { onDismiss(notification.data()) }
            )
        }
    }
}
