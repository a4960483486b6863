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
    suspend fun handle(event: LoginViewModel.LoginEvent) {
        // Events without a route continue with the next onboarding step
        val route = when (event) {
            // Proceed carries no destination, so onboarding simply continues.
            LoginViewModel.LoginEvent.Proceed -> null
            is LoginViewModel.LoginEvent.Blocked -> toNavRoute(event.destination)
            is LoginViewModel.LoginEvent.Declined -> toNavRoute(event.destination)
            is LoginViewModel.LoginEvent.ActionRequired -> toNavRoute(event.destination)
        }
        // Navigates only when the mapped destination has a route; otherwise falls through to the
        // next onboarding step, which may call onComplete.
        route?.route?.let {
            controller.navigate(it)
        } ?: goToNextOnboardingStep(onboardViewModel, controller, onComplete)
    }
}
