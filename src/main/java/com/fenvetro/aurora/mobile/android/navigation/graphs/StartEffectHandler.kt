/*
 * Maps each splash effect to a route (last-user login, passcode, standard login, web-view login or
 * signup) and navigates there with the shared default nav options. The when is an expression
 * assigned to route, so any new effect type must be given a route here.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Route
import com.fenvetro.aurora.mobile.android.navigation.applyDefaultNavOptions
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel

suspend fun handleStartEffect(effect: SplashViewModel.SplashEffect, navController: NavController) {
    val route: Route = when (effect) {
        is SplashViewModel.SplashEffect.LoginLastUser ->
            Routes.Login.LoginLastUser.from(Routes.Login.LoginLastUser.FromDestination.Splash)
        SplashViewModel.SplashEffect.Passcode -> Routes.Login.passcode()
        SplashViewModel.SplashEffect.Login -> Routes.Login.standard()
        is SplashViewModel.SplashEffect.WebViewLogin -> Routes.Login.WebView.withUrl(effect.link)
        is SplashViewModel.SplashEffect.Signup -> Routes.signup()
    }
    navController.navigate(route.route) {
        applyDefaultNavOptions()
    }
}
