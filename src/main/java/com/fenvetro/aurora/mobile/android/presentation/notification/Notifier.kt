/*
 * Defines how notifications are sent and dismissed, with default helpers that all lead into the
 * abstract single-argument send. Each helper gets a fresh builder, runs a configuration block on
 * it and sends what it creates. The error and info helpers differ only in the type they set, and
 * each comes in a text form and a resource-id form.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification

import kotlinx.coroutines.flow.Flow
import app.core.NotificationAction
import app.core.NotificationBuilder

interface Notifier {
    val dismissals: Flow<(NotificationAction) -> Boolean>

    fun builder(): NotificationBuilder

    fun send(data: NotificationAction)

    fun dismiss(predicate: (NotificationAction) -> Boolean)

    /**
     * The block runs on the builder before create is called, so every setter has been applied when
     * the notification is built.
     */
    fun send(build: NotificationBuilder.() -> Unit) {
        val notification = builder()
        notification.build()
        send(notification.create())
    }

    fun error(e: Throwable) {
        send { fromThrowable(e) }
    }

    /**
     * Null details or payload are handed as they are to the builder's setters.
     */
    fun error(description: String, details: String? = null, payload: Any? = null) {
        send {
            setErrorType()
            setDescription(description)
            setDetails(details)
            setPayload(payload)
        }
    }

    fun error(descriptionRes: Int, detailsRes: Int? = null, payload: Any? = null) {
        send {
            setErrorType()
            setDescriptionRes(descriptionRes)
            setDetailsRes(detailsRes)
            setPayload(payload)
        }
    }

    fun info(description: String, details: String? = null, payload: Any? = null) {
        send {
            setCommonType()
            setDescription(description)
            setDetails(details)
            setPayload(payload)
        }
    }

    fun info(descriptionRes: Int, detailsRes: Int? = null, payload: Any? = null) {
        send {
            setCommonType()
            setDescriptionRes(descriptionRes)
            setDetailsRes(detailsRes)
            setPayload(payload)
        }
    }
}
