package com.fenvetro.aurora.mobile.android.presentation.notification.view.queue

import app.core.NotificationAction
import com.fenvetro.aurora.mobile.android.presentation.notification.NotificationChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.time.Duration

/**
 * Handles concurrency, deduplication by message key, and countdown timers for notifications.
 */
internal class NotificationBuffer(
    private val channel: NotificationChannel,
    private val scope: CoroutineScope,
    private val maxConcurrent: Int
) {
    /**
     * Conflated, so a slow collector sees only the latest snapshot of active items, never a
     * backlog.
     */
    private val pending = Channel<List<NotificationAction>>(Channel.CONFLATED)
    val pendingFlow = pending.receiveAsFlow()

    /**
     * Plain list, touched from collectors and dismiss without locking; active is a concurrent
     * queue.
     */
    private val waiting = mutableListOf<NotificationAction>()
    private val active = ConcurrentLinkedQueue<NotificationAction>()

    init {
        collectNotifications()
        collectDismisses()
    }

    private fun add(item: NotificationAction, onDone: () -> Unit) {
        // Remove old notification with the same key being shown
        active.removeAllMatching { hasSameKey(item, it) }
        active.add(item)

        // An infinite duration keeps the item active until it is dismissed, and onDone never runs.
        scope.launch {
            pending.send(active.toList())

            val duration = item.duration
            if (duration == Duration.INFINITE) return@launch

            delay(duration)
            // removeOne matches by non-null key first, so this may drop a newer item with the same
            // key that replaced this one.
            active.removeOne(item)
            pending.send(active.toList())
            // onDone is drain here, so a timed-out slot is refilled from waiting.
            onDone()
        }
    }

    /**
     * Moves items from waiting to active, oldest first, until active reaches maxConcurrent; with
     * maxConcurrent of zero or less nothing is ever shown.
     */
    private fun drain() {
        if (active.size < maxConcurrent && waiting.isNotEmpty()) {
            add(waiting.removeAt(0)) { drain() }
            // Recurses once per moved item, so the depth stays below maxConcurrent.
            drain()
        }
    }

    private fun collectNotifications() {
        scope.launch {
            channel.notifications.collect { item ->
                // Remove old message waiting with the same key
                waiting.removeAllMatching { hasSameKey(item, it) }
                waiting.add(item)
                drain()
            }
        }
    }

    private fun collectDismisses() {
        scope.launch {
            channel.dismissals.collect { dismiss(predicate = it) }
        }
    }

    /**
     * Dismisses all messages from [active] and [waiting] queues that match given the predicate.
     * @param predicate predicate for messages needed to be removed from the queue
     * */
    fun dismiss(predicate: (NotificationAction) -> Boolean) {
        active.removeAllMatching(predicate)
        waiting.removeAllMatching(predicate)

        scope.launch {
            pending.send(active.toList())
            drain()
        }
    }

    /**
     * Dismisses given message from the queues.
     * @param data message to remove
     * */
    fun dismiss(data: NotificationAction) {
        // Removing from active frees a slot, so drain after the send may promote a waiting item.
        active.removeOne(data)
        waiting.removeOne(data)

        scope.launch {
            pending.send(active.toList())
            drain()
        }
    }

    /**
     * Checks if 2 message has same key
     * @param item constant value
     * @param element element in collection
     * */
    private fun hasSameKey(item: NotificationAction, element: NotificationAction) = element.key == item.key

    /**
     * Checks if 2 message has same non null key
     * @param item constant value
     * @param element element in collection
     * */
    private fun hasSameNonNullKey(item: NotificationAction, element: NotificationAction) =
        element.key != null && element.key == item.key

    /**
     * Removes elements that matches predicate.
     * @param predicate lambda to be check if element is removed
     * @return true if element is removed
     * */
    private fun MutableCollection<NotificationAction>.removeAllMatching(predicate: (NotificationAction) -> Boolean): Boolean {
        var hasRemoved = false
        val each = iterator()
        while (each.hasNext()) {
            if (predicate.invoke(each.next())) {
                each.remove()
                hasRemoved = true
            }
        }
        return hasRemoved
    }

    /**
     * Removes elements that is be same key (if key is not null).
     * @param item constant value
     * @return true if element is removed
     * */
    private fun MutableCollection<NotificationAction>.removeSameKey(item: NotificationAction): Boolean {
        return removeAllMatching { hasSameNonNullKey(item, it) }
    }

    /**
     * Removes elements that is be same key (if key is not null).
     * If element has a key that already exists in the queue, then key comparison would be used
     * Else simple [NotificationAction] like comparison
     * @param item constant value
     * */
    private fun MutableCollection<NotificationAction>.removeOne(item: NotificationAction) {
        // Falls back to equality only when no element shares a non-null key with item.
        if (!removeSameKey(item)) remove(item)
    }
}
