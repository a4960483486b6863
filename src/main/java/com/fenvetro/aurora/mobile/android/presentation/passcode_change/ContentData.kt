/*
 * Turns passcode-change state into the shared passcode pad. It picks a title and an optional error
 * line from the current phase. It sends each digit or backspace press back to the view model as an
 * input. The fingerprint button is hidden, and its handler is empty.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_change

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.fenvetro.aurora.mobile.android.presentation.views.passcode.PasscodeContent

import app.core.StringResources

@Composable
internal fun ContentData(
    data: PasscodeChangeViewModel.Data,
    onAction: (PasscodeChangeViewModel.Input) -> Unit,
    modifier: Modifier = Modifier
) {
    // The when covers all three phases. Current and Validation are matched by type because they
    // carry fields, while New is matched by equality.
    val title: String = when (val phase = data.phase) {
        is PasscodeChangeViewModel.Data.Phase.Current -> stringResource(StringResources.passcodeCurrentTitle)
        PasscodeChangeViewModel.Data.Phase.New -> stringResource(StringResources.passcodeNewTitle)
        is PasscodeChangeViewModel.Data.Phase.Validation -> stringResource(StringResources.passcodeValidationTitle)
    }
    // Error text is shown only after a wrong entry in the current or validation phase
    val subtitleError = when (val phase = data.phase) {
        is PasscodeChangeViewModel.Data.Phase.Current -> if (phase.isMismatch) {
            // The remaining attempt count fills the placeholder in the current-passcode error
            // string.
            stringResource(StringResources.passcodeCurrentError, phase.attemptsLeft)
        } else {
            ""
        }

        is PasscodeChangeViewModel.Data.Phase.Validation -> if (phase.isMismatch) {
            stringResource(StringResources.passcodeValidationError)
        } else {
            ""
        }

        PasscodeChangeViewModel.Data.Phase.New -> ""
    }
    // The filled indicators follow the entered length. For example, value "12" with passcodeLength
    // 4 shows 2 of 4 filled.
    PasscodeContent(
        title = title,
        validationMessage = subtitleError,
        filled = data.value.length,
        total = data.passcodeLength,
        biometricVisible = false,
        keyboardEnabled = data.hasValue,
        onKeyClick = { digit ->
            onAction(
                PasscodeChangeViewModel.Input.KeyClick(digit)
            )
        },
        onBackspaceClick = { onAction(PasscodeChangeViewModel.Input.Backspace) },
        onFingerprintClick = {},
        modifier = modifier
    )
}
