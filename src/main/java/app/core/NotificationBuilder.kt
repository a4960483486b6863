/*
 * Collects a notification's payload, type, duration, title and description through chained setters
 * that each return the same builder, then create() copies them into a NotificationAction. A
 * description is required, while the other fields have defaults or may stay null. Errors can be
 * turned into text through ErrorI18n, which yields a comment and optional details. Because some
 * setters move one field into another, the order of calls changes the result.
 */
package app.core

import android.content.Context
import androidx.annotation.StringRes
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import kotlin.time.Duration

@Suppress("MemberVisibilityCanBePrivate")
class NotificationBuilder(
    private val context: Context,
    private val errorI18n: ErrorI18n,
) {

    /**
     * Every field stays null until a setter runs, except type, which starts as COMMON.
     */
    private var payload: Any? = null
    private var type: NotificationType = NotificationType.COMMON
    private var duration: Duration? = null
    private var title: String? = null
    private var description: String? = null

    /**
     * Reads the fields into locals, then fails with IllegalArgumentException if no description was
     * set.
     */
    fun create(): NotificationAction {
        val payload = payload
        val type = type
        // An explicit duration wins; otherwise it is derived from the type through colorOf().
        val duration = duration ?: type.colorOf()
        val title = title
        val descriptionForBuild = description
            ?: throw IllegalArgumentException("Description must be set for notification")

        return NotificationAction(payload, type, title, descriptionForBuild, duration)
    }

    /**
     * The string resource is resolved right away with the builder's context, not when create()
     * runs.
     */
    fun setDescriptionRes(@StringRes res: Int) = apply {
        description = context.getString(res)
    }

    fun setDescription(description: String) = apply {
        this.description = description
    }

    fun setDuration(duration: Duration) = apply {
        this.duration = duration
    }

    fun setErrorType() = setType(NotificationType.ERROR)

    /**
     * Sets the ERROR type, then the texts mapped from the throwable, then keeps the throwable
     * itself as payload.
     */
    fun fromThrowable(e: Throwable) = setErrorType().setMessageFromThrowable(e).setPayload(e)

    fun setCommonType() = setType(NotificationType.COMMON)

    fun setPayload(payload: Any?) = apply {
        this.payload = payload
    }

    /**
     * Follows the same rule as a throwable's texts: with details, the description set so far
     * becomes the title and the details become the description; null details change nothing.
     */
    fun setDetails(details: String?) = apply {
        // A null description before this call leaves the title null once details are applied, so
        // set the description first.
        if (details != null) {
            title = description
            description = details
        }
    }

    /**
     * A null resource id gives null details, which leaves title and description unchanged.
     */
    fun setDetailsRes(@StringRes res: Int?) = setDetails(res?.let { context.getString(it) })

    fun setTitleRes(@StringRes res: Int?) = apply {
        // A null resource id clears any title set before.
        title = res?.run { context.getString(this) }
    }

    fun setTitle(title: String?) = apply {
        this.title = title
    }

    fun setType(type: NotificationType) = apply {
        this.type = type
    }

    /**
     * mapError gives a (comment, details) pair. With details ("Rejected", "Insufficient margin")
     * the description becomes "Insufficient margin" and the title "Rejected". With ("Rejected",
     * null) the description is "Rejected" and the title is cleared to null.
     */
    private fun NotificationBuilder.setMessageFromThrowable(e: Throwable): NotificationBuilder {
        val (comment, details) = errorI18n.mapError(e)

        return setDescription(details ?: comment)
            .setTitle(details?.run { comment })
    }
}
