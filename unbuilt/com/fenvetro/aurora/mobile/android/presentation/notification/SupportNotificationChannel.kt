/*
 * Lets a notification channel act as a message descriptor. show turns each kind of message content
 * into either dismissing or posting a notification on the wrapped channel. Every other
 * NotificationChannel call is forwarded to that channel unchanged. Titles and texts are resolved
 * into plain strings through the context, and a null title stays null.
 */
package com.fenvetro.aurora.mobile.android.presentation.notification

import android.content.Context
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import com.fenvetro.dxmarket.client.presentation.message.MessageDescriptor
import com.fenvetro.dxmarket.client.presentation.message.snackbar.DxSnackbar
import q.EmptyContent
import q.IdMessage
import q.NotificationData
import q.TextValue
import q.ValidationMessage

/**
 * The context is used only to resolve resource and formatted text parts.
 */
class SupportNotificationChannel(
    private val notificationChannel: NotificationChannel,
    private val context: Context
) : NotificationChannel by notificationChannel, MessageDescriptor {

    override fun show(message: MessageDescriptor.Content) {
        when (message) {
            is IdMessage -> {
                // Removes any notification whose id matches, whatever its type.
                notificationChannel.dismissWhere { it.id == message.id }
            }
            is EmptyContent -> {
                // Clears all validation notifications at once and leaves the other types in place.
                notificationChannel.dismissWhere { it.type == NotificationType.VALIDATION }
            }
            is ValidationMessage -> {
                // Posting under the message's own id lets a later IdMessage with that id dismiss
                // it.
                notificationChannel.showNotification(
                    NotificationData(
                        id = message.id,
                        type = NotificationType.VALIDATION,
                        title = message.title?.toRawString(),
                        text = message.text.toRawString()
                    )
                )
            }
            is MessageDescriptor.Content.Snackbar -> {
                // No id is passed here, so NotificationData's default applies.
                notificationChannel.showNotification(
                    NotificationData(
                        type = when (message.type) {
                            // Success snackbars become COMMON notifications, so EmptyContent does
                            // not clear them.
                            DxSnackbar.SnackbarType.SUCCESS -> NotificationType.COMMON
                            // The when has no else branch, so adding a SnackbarType requires a
                            // mapping here.
                            DxSnackbar.SnackbarType.ERROR -> NotificationType.ERROR
                        },
                        title = message.title?.toRawString(),
                        text = message.text.toRawString()
                    )
                )
            }
        }
    }

    // Joins all parts of the text, resolving resources and formatted values against the context.
    private fun TextValue.toRawString(): String = parts.joinToString { (_, value) ->
        when (value) {
            is TextValue.Part.Formatted -> value.formatted.resolve(context)
            is TextValue.Part.Text -> value.text
            is TextValue.Part.Resource -> context.getString(value.resId)
        }
    }
}
