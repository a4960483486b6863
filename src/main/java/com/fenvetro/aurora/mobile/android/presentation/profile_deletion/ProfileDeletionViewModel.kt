/*
 * Handles the profile deletion dialog's two inputs and reports every outcome through one-shot
 * effects, while its state stays the single Idle object. Confirm asks the user repository to
 * delete the profile, records analytics and picks an effect from the result. Caught failures close
 * the dialog and are passed to the notifier.
 */
package com.fenvetro.aurora.mobile.android.presentation.profile_deletion

import app.core.Analytics
import app.core.ProfileDeletionFinishEvent
import app.core.ProfileDeletionFinish
import app.core.ProfileDeletionStart
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.user.UserRepo
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.pipes.errors.ResponseLostException

class ProfileDeletionViewModel(
    private val userRepo: UserRepo,
    private val notifier: Notifier,
    private val analytics: Analytics,
) : StateViewModel<ProfileDeletionViewModel.Idle>(Idle) {

    /**
     * Exposes reduce as the entry point that the dialog's button callbacks feed.
     */
    val onAction = input(::reduce)

    private suspend fun reduce(input: Input) = when (input) {
        Input.Dismiss -> {
            analytics.track(ProfileDeletionStart)
            sendEffect(Effect.Closed)
        }
        Input.Confirm -> {
            try {
                // deleteProfile may return a URL. A non-null URL yields a redirect effect that
                // carries it, and null yields Completed.
                val url = userRepo.deleteProfile()
                analytics.track(ProfileDeletionFinish.INSTANCE)
                if (url != null) {
                    sendEffect(Effect.ProfileDeletionRedirect(url))
                } else {
                    sendEffect(Effect.Completed)
                }
            } catch (e: ApiException) {
                // Each failure branch logs the message (empty when null), closes the dialog, then
                // reports the error. Exception types not listed here are not caught and propagate
                // out of reduce.
                analytics.track(ProfileDeletionFinishEvent(e.message.orEmpty()))
                sendEffect(Effect.Closed)
                notifier.error(e)
            } catch (e: ResponseLostException) {
                // A lost response is rewrapped with the same request and the original as its
                // cause, so analytics and the notifier receive the deletion-specific type.
                val exception = ProfileDeletionLostException(e.request, e)
                analytics.track(ProfileDeletionFinishEvent(exception.message.orEmpty()))
                sendEffect(Effect.Closed)
                notifier.error(exception)
            } catch (e: IOException) {
                analytics.track(ProfileDeletionFinishEvent(e.message.orEmpty()))
                sendEffect(Effect.Closed)
                notifier.error(e)
            }
        }
    }

    object Idle

    sealed interface Input {
        object Dismiss : Input
        object Confirm : Input
    }

    sealed interface Effect {
        object Closed : Effect
        data class ProfileDeletionRedirect(val url: String) : Effect
        object Completed : Effect
    }
}
