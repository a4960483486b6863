/*
 * Lists three kinds of notification: common, error and validation.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification.model

/**
 * Notification type.
 */
enum class NotificationType {

    COMMON,

    ERROR,

    VALIDATION
}
