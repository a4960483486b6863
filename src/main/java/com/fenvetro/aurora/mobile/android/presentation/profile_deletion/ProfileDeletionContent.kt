/*
 * Shows the profile deletion confirmation as a dialog whose buttons only emit inputs to the view
 * model: cancel sends Dismiss and the positive button sends Confirm.
 */
package com.fenvetro.aurora.mobile.android.presentation.profile_deletion

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionViewModel.Input
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraDialog

@Composable
fun ProfileDeletionContent(onAction: (Input) -> Unit) {
    // The positive button text uses the theme's error colour. It gets this by copying the button
    // typography with only the colour replaced.
    AuroraDialog(
        title = stringResource(StringResources.e8),
        text = stringResource(StringResources.d8),
        positiveText = stringResource(StringResources.f8),
        cancelText = stringResource(StringResources.u0),
        positiveStyle = MaterialTheme.typography.button.copy(color = MaterialTheme.colors.error),
        onCancelClick = { onAction(Input.Dismiss) },
        onPositiveClick = { onAction(Input.Confirm) },
    )
}
