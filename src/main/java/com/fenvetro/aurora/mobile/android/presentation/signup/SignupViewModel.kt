/*
 * Turns the two sign-up screen taps into analytics events and one-off effects for the screen to
 * act on. Data is a single object with no fields, so the view state never changes and all work
 * runs through reduce, which input wraps as onAction. A sign-up tap needs a link from extLinks:
 * without one the user gets an error notice and no effect is sent; with one the appConfig sign-up
 * flag is set to false before the SignUp effect carries the link out.
 */
package com.fenvetro.aurora.mobile.android.presentation.signup

import app.core.Analytics
import app.core.HaveAccountEvent
import app.core.SignUpEvent
import app.core.StringResources
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.parcelize.Parcelize

class SignupViewModel(
    private val extLinks: ExternalLinksInteractor,
    private val appConfig: AppConfigRepo,
    private val notifier: Notifier,
    private val analytics: Analytics
) : ScreenViewModel<SignupViewModel.Data>(SignupViewModel.Data) {

    @Parcelize
    object Data : ScreenViewModel.DataState

    sealed interface Input {
        object SignUpClick : Input
        object HaveAccountClick : Input
    }

    sealed interface SignupViewModelEffect {
        data class SignUp(val signupUrl: ExternalLinksInteractor.ExternalLink) : SignupViewModelEffect
        object OpenSignIn : SignupViewModelEffect
    }

    private suspend fun onHaveAccountClick() {
        analytics.track(HaveAccountEvent)
        sendEffect(SignupViewModelEffect.OpenSignIn)
    }

    private suspend fun onSignupClick() {
        analytics.track(SignUpEvent)
        // Only the first emission is taken; if the flow completes without emitting, firstOrNull
        // gives null, and the error branch runs.
        val signUpLink = extLinks.signUpLinks().firstOrNull()
        // Without a sign-up link there is nothing to open, so only tell the user
        if (signUpLink == null) {
            notifier.error(StringResources.feature_signup_no_link_signup_error)
            return
        }
        appConfig.wasSignUpUsed().set(false)
        sendEffect(SignupViewModelEffect.SignUp(signUpLink))
    }

    /**
     * The when has no else branch, so a new Input subtype will not compile until it is handled
     * here.
     */
    private suspend fun reduce(input: Input) = when (input) {
        Input.HaveAccountClick -> onHaveAccountClick()
        Input.SignUpClick -> onSignupClick()
    }

    val onAction = input(::reduce)
}
