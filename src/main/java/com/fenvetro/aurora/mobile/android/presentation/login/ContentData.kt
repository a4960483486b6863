/*
 * Renders the login form from one Data snapshot and reports every user input back as an Action
 * through onAction. The form holds no state of its own apart from scroll position: typed text,
 * password visibility and platform choice only change on screen when the view model emits a new
 * Data. Errors are drawn by the private FieldError under each field, and only when the matching
 * error container is non-null. The platform row and the three links appear only when Data turns
 * them on. Fixed semantics contentDescription strings tag the nodes.
 */
package com.fenvetro.aurora.mobile.android.presentation.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Action
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer

/**
 * The login form (written from its callers: LoginContent and the view model's Data and Action):
 * login and password fields with their errors, the password visibility toggle, the platform switch
 * when the server has a demo and a live platform, the login button and the links the server offers.
 * The theme's primary is its white background, so the controls are drawn in its onBackground.
 */
@Composable
fun ContentData(data: Data, onAction: (Action) -> Unit, modifier: Modifier = Modifier) {
    // ink is read once and shared by the link, field and login button colours, so changing it here
    // recolours every control on the form together.
    val ink = MaterialTheme.colors.onBackground
    val links = ButtonDefaults.textButtonColors(contentColor = ink)
    // Only the text, focused border, focused label and cursor colours are overridden; the
    // unfocused and error colours stay at the outlined field defaults.
    val fields = TextFieldDefaults.outlinedTextFieldColors(textColor = ink, focusedBorderColor = ink, focusedLabelColor = ink, cursorColor = ink)
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The field is controlled: its value is data.login, and a keystroke only sends
        // LoginChanged, so the shown text changes only after the view model emits a Data with the
        // new login.
        OutlinedTextField(
            value = data.login.toString(),
            onValueChange = { onAction(Action.LoginChanged(it)) },
            label = { Text(stringResource(R.string.login_hint)) },
            isError = data.loginError != null,
            singleLine = true,
            colors = fields,
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = "login_input" },
        )
        // The error sits directly under its field in the column and takes no space while
        // loginError is null.
        FieldError(data.loginError, "login_error")
        // Controlled the same way as the login field: typing sends PasswordChanged and the text
        // comes back through data.password.
        OutlinedTextField(
            value = data.password.toString(),
            onValueChange = { onAction(Action.PasswordChanged(it)) },
            label = { Text(stringResource(R.string.password_hint)) },
            isError = data.passwordError != null,
            singleLine = true,
            colors = fields,
            visualTransformation = if (data.isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = {
                TextButton(
                    onClick = { onAction(Action.TogglePasswordVisibility) },
                    colors = links,
                    modifier = Modifier.semantics { contentDescription = "password_visibility" },
                ) {
                    // The label names the next step, so it reads "hide" while the password is
                    // visible and "show" while it is masked.
                    Text(stringResource(if (data.isPasswordVisible) R.string.hide_password else R.string.show_password))
                }
            },
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = "password_input" },
        )
        FieldError(data.passwordError, "password_error")
        // The whole row is skipped when data.platform is null; otherwise it holds one button per
        // Data.Platform entry.
        data.platform?.let { platform ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The button equal to the current platform is disabled, so tapping it sends
                // nothing, and disabledContentColor keeps its label in ink instead of a faded
                // tone.
                Data.Platform.entries.forEach {
                    TextButton(
                        onClick = { onAction(Action.SwitchPlatform(it)) },
                        enabled = it != platform,
                        // the chosen platform on the theme's surface, the other one plain
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = if (it == platform) MaterialTheme.colors.surface else Color.Transparent,
                            contentColor = ink,
                            disabledContentColor = ink,
                        ),
                        modifier = Modifier.semantics { contentDescription = "platform_${it.name}" },
                    ) { Text(it.name) }
                }
            }
        }
        // The colours are inverted (ink background, theme background text). The button is always
        // enabled, and this code sends LoginClick without checking loginError or passwordError.
        Button(
            onClick = { onAction(Action.LoginClick) },
            colors = ButtonDefaults.buttonColors(backgroundColor = ink, contentColor = MaterialTheme.colors.background),
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = "login_button" },
        ) { Text(stringResource(R.string.login_button)) }
        // Each link depends on its own flag, so any combination of the three links can appear,
        // including none.
        if (data.isRestorePasswordEnabled) {
            TextButton(onClick = { onAction(Action.ForgotPasswordClick) }, colors = links) { Text(stringResource(R.string.forgot_password)) }
        }
        // Like the restore link, this button carries no semantics tag, unlike the fields and the
        // login button.
        if (data.isSignupEnabled) {
            TextButton(onClick = { onAction(Action.SignupClick) }, colors = links) { Text(stringResource(R.string.sign_up)) }
        }
        // Sends EndUserAgreementClick and leaves showing the agreement to the action's handler.
        if (data.isUserAgreementEnabled) {
            TextButton(onClick = { onAction(Action.EndUserAgreementClick) }, colors = links) { Text(stringResource(R.string.user_agreement)) }
        }
    }
}

/**
 * Draws nothing when error is null; otherwise resolves the StringContainer with the current
 * Context and shows it as a caption in the theme's error colour, tagged with the given
 * description.
 */
@Composable
private fun FieldError(error: StringContainer?, description: String) {
    error?.let {
        Text(
            text = it.text(LocalContext.current).toString(),
            color = MaterialTheme.colors.error,
            style = MaterialTheme.typography.caption,
            modifier = Modifier.semantics { contentDescription = description },
        )
    }
}
