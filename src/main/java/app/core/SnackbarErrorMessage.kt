/*
 * Wraps a plain error text as an error-type notification with no title, using that text as both
 * description and key.
 */
package app.core

import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType

data class SnackbarErrorMessage(
    val errorText: String,
) : NotificationItem {
    override val title: Nothing? = null
    override val description: String = errorText
    override val type: NotificationType = NotificationType.ERROR
    override val key: String = description
}
