/*
 * Renders the passcode-creation screen from the view model's Data. It picks a create or confirm
 * title and an optional mismatch message, shows how many digits of the required length are filled,
 * and forwards key and backspace taps to the caller as Input actions.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_create

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.passcode_create.PasscodeCreateViewModel.Input
import com.fenvetro.aurora.mobile.android.presentation.views.passcode.PasscodeContent

@Composable
internal fun ContentData(
    data: PasscodeCreateViewModel.Data,
    onAction: (Input) -> Unit,
    modifier: Modifier = Modifier
) {
    // The title switches to confirm once a complete first entry has been moved into previous.
    val title =
        if (data.hasPrevious()) stringResource(StringResources.passcodeConfirmTitle) else stringResource(StringResources.passcodeCreateTitle)
    // An empty string is passed when there is no mismatch.
    val subtitle = if (data.isMismatch) stringResource(StringResources.passcodeMismatchError) else ""
    PasscodeContent(
        title = title,
        validationMessage = subtitle,
        filled = data.current.length,
        total = data.passcodeLength,
        biometricVisible = false,
        keyboardEnabled = data.hasCurrent(),
        onKeyClick = { key -> onAction(Input.KeyClick(key)) },
        onBackspaceClick = { onAction(Input.Backspace) },
        onFingerprintClick = { },
        modifier = modifier
    )
}
