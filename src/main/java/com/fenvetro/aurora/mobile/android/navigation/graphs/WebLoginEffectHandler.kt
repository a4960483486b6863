/*
 * Handles web-login effects. Finish asks the onboarding view model to go to the next onboarding
 * step, passing the nav controller and onDone along.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel

suspend fun handleWebLoginEffect(
    effect: WebLoginViewModel.Effect,
    model: OnboardViewModel,
    navController: NavController,
    onDone: () -> Unit
) = when (effect) {
    is WebLoginViewModel.Effect.Finish -> model.goToNextOnboardingStep(navController, onDone)
}
