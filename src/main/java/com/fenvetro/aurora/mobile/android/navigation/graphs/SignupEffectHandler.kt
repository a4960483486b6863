/*
 * Turns each signup view-model effect into a navigation call. Open sign-in goes to the start route
 * flagged as opened from signup. A signup effect goes to the link route built from its URL.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel

suspend fun handleSignupEffect(effect: SignupViewModel.SignupViewModelEffect, navController: NavController) {
    when (effect) {
        SignupViewModel.SignupViewModelEffect.OpenSignIn -> {
            navController.navigate(Routes.Start.destination(openedFromSignup = true).route) {
                // Popping the signup destination, itself included, stops Back from returning to
                // signup.
                popUpTo(Routes.signup().route) {
                    inclusive = true
                }
            }
        }
        is SignupViewModel.SignupViewModelEffect.SignUp -> {
            navController.navigate(linkRoute(effect.signupUrl).route)
        }
    }
}
