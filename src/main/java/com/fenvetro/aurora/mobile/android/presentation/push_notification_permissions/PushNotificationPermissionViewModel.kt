/*
 * Decides when to ask for the notification permission. Inputs from the prompt pass through reduce,
 * which sets a UiState starting from Idle. A flag in the permissions repo records that the
 * rationale was declined, so the prompt neither shows the rationale nor requests the permission
 * again.
 */
package com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions

import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.PermissionsRepo
import kotlinx.coroutines.flow.first

class PushNotificationPermissionViewModel(
    private val repo: PermissionsRepo,
) : StateViewModel<PushNotificationPermissionViewModel.UiState>(UiState.Idle) {

    sealed interface Input {
        data class PermissionStateChanged(
            val hasPermission: Boolean,
            val shouldShowRationale: Boolean,
            val permissionRequested: Boolean,
        ) : Input
        object Reset : Input
        object Decline : Input
        object Dismiss : Input
    }

    sealed interface UiState {
        object Idle : UiState
        object Requesting : UiState
        object RationaleShown : UiState
    }

    val onAction = input(::reduce)

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.Reset -> setValue(UiState.Requesting)
            Input.Dismiss -> setValue(UiState.Idle)
            Input.Decline -> {
                // The flag is stored before going Idle, so every later PermissionStateChanged
                // skips both the rationale and a new request.
                repo.notificationsRationaleDeclined.set(true)
                setValue(UiState.Idle)
            }
            is Input.PermissionStateChanged -> when {
                input.hasPermission -> setValue(UiState.Idle) // all good
                // For example, with no permission, rationale wanted and the flag false, the state
                // becomes RationaleShown. With the flag true this branch is skipped, and the later
                // flag check yields Idle.
                input.shouldShowRationale && !(repo.notificationsRationaleDeclined.get().first() as Boolean) ->
                    setValue(UiState.RationaleShown) // ask user with rationale
                input.permissionRequested -> setValue(UiState.Idle) // already requested
                repo.notificationsRationaleDeclined.get().first() as Boolean -> setValue(UiState.Idle) // rationale was declined
                else -> setValue(UiState.Requesting) // first permission launch
            }
        }
    }
}
