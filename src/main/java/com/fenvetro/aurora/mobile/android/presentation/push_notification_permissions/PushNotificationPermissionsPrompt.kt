/*
 * Drives the notification permission prompt in Compose. The model's UiState chooses between
 * showing nothing, a rationale dialog or the system permission request. Each change in the
 * permission state is sent back to the model, which picks the next state. Dialog buttons and
 * dismissal become Input actions, so only the model decides what is shown next.
 */
package com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.core.StringResources
import app.core.rememberPermissionState
import com.fenvetro.aurora.mobile.android.presentation.push_notification_permissions.PushNotificationPermissionViewModel.Input
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraDialog

@Composable
fun PushNotificationPermissionsPrompt(
    model: PushNotificationPermissionViewModel = hiltViewModel(),
) {
    val permissionState = rememberPermissionState(
        Manifest.permission.POST_NOTIFICATIONS
    )

    val uiState by model.getState().collectAsState()
    when (uiState) {
        PushNotificationPermissionViewModel.UiState.Idle -> Unit
        PushNotificationPermissionViewModel.UiState.RationaleShown -> RationaleDialog(
            onReset = { model.onAction(Input.Reset) },
            onDismiss = { model.onAction(Input.Dismiss) },
            onDecline = { model.onAction(Input.Decline) },
        )
        // Keyed on null, the request launches once each time Requesting enters composition, not on
        // every recomposition. Leaving and re-entering that state launches it again.
        PushNotificationPermissionViewModel.UiState.Requesting -> LaunchedEffect(null) {
            permissionState.launchPermissionRequest()
        }
    }

    // Reruns on first composition and whenever any of the three permission values changes, so the
    // model sees the outcome of each request.
    LaunchedEffect(
        permissionState.hasPermission,
        permissionState.permissionRequested,
        permissionState.shouldShowRationale,
    ) {
        model.onAction(
            Input.PermissionStateChanged(
                hasPermission = permissionState.hasPermission,
                shouldShowRationale = permissionState.shouldShowRationale,
                permissionRequested = permissionState.permissionRequested
            )
        )
    }
}

@Composable
private fun RationaleDialog(
    onReset: () -> Unit,
    onDismiss: () -> Unit,
    onDecline: () -> Unit,
) = Dialog(onDismissRequest = onDismiss) {
    // The positive button sends Decline and the cancel button sends Reset, while closing the
    // dialog any other way sends Dismiss.
    AuroraDialog(
        title = stringResource(StringResources.notificationPermissionRationaleTitle),
        text = stringResource(StringResources.notificationPermissionRationaleText),
        positiveText = stringResource(StringResources.notificationPermissionRationalePrimaryButton),
        cancelText = stringResource(StringResources.notificationPermissionRationaleSecondaryButton),
        onPositiveClick = { onDecline() },
        onCancelClick = { onReset() },
    )
}
