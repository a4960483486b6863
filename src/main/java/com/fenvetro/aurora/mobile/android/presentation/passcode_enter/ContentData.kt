/*
 * Draws the passcode entry screen from one Data snapshot: a title, a message about attempts left,
 * the passcode dots with keypad, and a forgot-passcode link at the bottom. Each tap becomes a
 * PasscodeEnterViewModel.Input passed to onAction, so this composable keeps no state of its own
 * and redraws from each new Data.
 */
package com.fenvetro.aurora.mobile.android.presentation.passcode_enter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.core.ClickableTextPlain
import app.core.StringResources

import com.fenvetro.aurora.mobile.android.presentation.views.passcode.PasscodeContent

@Composable
internal fun ContentData(data: PasscodeEnterViewModel.Data, onAction: (PasscodeEnterViewModel.Input) -> Unit, modifier: Modifier = Modifier) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.fillMaxHeight()
    ) {
        val title = stringResource(StringResources.passcode_title)
        val attemptsLeft = data.attemptsLeft
        // A null count gives an empty message, while zero or any negative count gives the
        // no-attempts text. Any other count, such as 3, is formatted into the attempts_left
        // string.
        val attemptsLeftText = when {
            attemptsLeft == null -> ""
            attemptsLeft <= 0 -> stringResource(StringResources.no_attempts_left)
            else -> stringResource(StringResources.attempts_left, attemptsLeft)
        }
        // The dots show the typed code's length against passcodeLength, for example 2 of 4. The
        // keypad accepts input only while isSubmittable is true.
        PasscodeContent(
            title = title,
            validationMessage = attemptsLeftText,
            filled = data.code.length,
            total = data.passcodeLength,
            biometricVisible = data.isBiometricActive,
            keyboardEnabled = data.isSubmittable,
            onKeyClick = { onAction(PasscodeEnterViewModel.Input.KeyClick(it)) },
            onBackspaceClick = { onAction(PasscodeEnterViewModel.Input.BackspaceClick) },
            onFingerprintClick = { onAction(PasscodeEnterViewModel.Input.BiometricClick) },
        )
        // The Column fills the full height, and fill = true makes this spacer take all the height
        // left over. That pushes the forgot-passcode link to the bottom edge.
        Spacer(Modifier.weight(1f, true))
        val forgotPasscode = stringResource(StringResources.forgot_passcode)
        ClickableTextPlain(
                text = forgotPasscode,
                modifier = Modifier
                        .padding(bottom = 20.dp)
                        .semantics { contentDescription = "fogrot_passscode_text" }
        ) { onAction(PasscodeEnterViewModel.Input.ForgotPasscode) }
    }
}
