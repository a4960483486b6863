/*
 * Defines notification queue policies; only the single FULL_LENGTH value exists.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification.view.queue

enum class NotificationQueuePolicy {
    FULL_LENGTH
}
