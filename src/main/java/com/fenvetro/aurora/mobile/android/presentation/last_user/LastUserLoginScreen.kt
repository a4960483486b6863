/*
 * Renders the last-user login flow, choosing among a splash logo, an input-less passcode screen
 * and a login-failure view from the view model's screen type. LastUserLoginScreen wraps the flow
 * in a Scaffold and cross-fades whenever state.screenType changes, passing the scaffold padding to
 * each branch. Only the failure view sends actions back: retry sends Input.Retry and its login
 * button sends Input.LogOut through onInput.
 */
package com.fenvetro.aurora.mobile.android.presentation.last_user

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.core.ColorRes
import app.core.DividerComposable
import app.core.IconRes
import app.core.LoginFailedContent
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel.Input
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel.ScreenType.LoginFailed
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel.ScreenType.Passcode
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel.ScreenType.Splash
import com.fenvetro.aurora.mobile.android.presentation.views.passcode.PasscodeContent

/**
 * Takes only a modifier; its title comes from string resources, so the caller cannot pass it any
 * state.
 */
@Composable
private fun FromPasscodeContent(
    modifier: Modifier = Modifier,
) {
    DividerComposable(colorResource(id = ColorRes.background))
    // Placeholder passcode screen shown while the last user is being logged in; all input is ignored
    PasscodeContent(
        stringResource(StringResources.passcodeTitle),
        "",
        4,
        4,
        false,
        false,
        {},
        {},
        {},
        modifier,
        true,
    )
}

/**
 * Shows the splash logo over the whole available area, with no callbacks.
 */
@Composable
private fun FromSplashContent(
    modifier: Modifier = Modifier,
) {
    DividerComposable(colorResource(id = ColorRes.background))
    // fillMaxSize on the passed, already padded modifier lets Center alignment place the logo in
    // the middle of the scaffold's content area.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // A null contentDescription marks the logo as decorative for accessibility services.
        Image(
            painter = painterResource(IconRes.splashLogo),
            contentDescription = null,
        )
    }
}

/**
 * Reads only state.screenType and reports user actions through onInput, so the caller owns state
 * changes.
 */
@Composable
fun LastUserLoginScreen(
    state: LastUserLoginViewModel.State,
    onInput: (Input) -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
    ) { paddingValues ->
        Crossfade(state.screenType) { screenType ->
            when (screenType) {
                // Crossfade keys on screenType, so a change such as Splash to Passcode fades from
                // the old branch to the new one.
                Splash -> FromSplashContent(Modifier.padding(paddingValues))
                Passcode -> FromPasscodeContent(Modifier.padding(paddingValues))
                is LoginFailed -> LoginFailedContent(
                    throwable = screenType.throwable,
                    onRetryClick = { onInput(Input.Retry) },
                    onLoginButtonClick = { onInput(Input.LogOut) },
                    modifier = Modifier.padding(paddingValues)
                )
                // Before the view model picks a screen (its first input) nothing is shown.
                null -> Unit
            }
        }
    }
}
