package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel

/**
 * Handles login events and navigates to appropriate destinations.
 */
internal class LoginEventHandler(
    private val controller: NavController,
    private val onboardViewModel: OnboardViewModel,
    private val onComplete: () -> Unit
) {
    /**
     * Suspends because advancing onboarding goes through the onboard view model.
     */
    suspend fun handle(event: LoginViewModel.Effect) {
        // Events without a route continue with the next onboarding step
        val route = when (event) {
            // A successful login carries no destination, so onboarding simply continues.
            LoginViewModel.Effect.LoginSuccess -> null
            is LoginViewModel.Effect.Signup -> linkRoute(event.link)
            is LoginViewModel.Effect.ForgotPassword -> linkRoute(event.link)
            is LoginViewModel.Effect.EndUserAgreement -> linkRoute(event.link)
        }
        // Navigates only when the mapped destination has a route; otherwise falls through to the
        // next onboarding step, which may call onComplete.
        route?.route?.let {
            controller.navigate(it)
        } ?: onboardViewModel.goToNextOnboardingStep(controller, onComplete)
    }
}
