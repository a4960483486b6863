/*
 * Builds the nested login navigation graph, which starts at the splash route and adds signup,
 * login form, passcode, last-user, web-view login and portal deep-link destinations, plus graphs
 * registered by helper calls. Most destinations log a screen event, get their view model from Hilt
 * and pass it to Screen. Screen's result callback casts the emitted effect to that view model's
 * type and gives it to a handler that navigates with navController or calls toMain. Some
 * destinations also run a one-time LaunchedEffect on entry. External links are mapped to either a
 * browser route or the in-app web-view route.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation
import androidx.navigation.navDeepLink
import app.core.Analytics
import app.core.LoginLastUserScreen
import app.core.LoginScreen
import app.core.PasscodeEnterScreen
import app.core.SignupScreen as SignupScreenEvent
import app.core.SplashScreen
import com.fenvetro.aurora.mobile.android.interactors.ExternalLinksInteractor
import com.fenvetro.aurora.mobile.android.navigation.Route
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.addRoute
import com.fenvetro.aurora.mobile.android.navigation.logScreen
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel

private fun NavGraphBuilder.startNavigation(navController: NavController, analytics: Analytics) = addRoute(Routes.Splash) {
    analytics.logScreen(SplashScreen)
    val viewModel = hiltViewModel<SplashViewModel>()
    // The constant key makes this effect run once when the destination enters composition, not on
    // every recomposition; it receives the effect's CoroutineScope.
    LaunchedEffect(true) { handleStartLogin(it, viewModel) }
    // The cast assumes this view model only emits SplashEffect; any other result type would throw
    // ClassCastException.
    Screen(viewModel, { action -> handleStartEffect(action as SplashViewModel.SplashEffect, navController) }, { state -> StartScreen(viewModel)(state) })
}

private fun NavGraphBuilder.signupNavigation(navController: NavController, analytics: Analytics) = addRoute(Routes.Signup) {
    analytics.logScreen(SignupScreenEvent.INSTANCE)
    val viewModel = hiltViewModel<SignupViewModel>()
    Screen(viewModel, onResult = { action -> handleSignupEffect(action as SignupViewModel.SignupViewModelEffect, navController) }, content = { state -> SignupScreen(viewModel)(state) })
}

private fun NavGraphBuilder.loginFormNavigation(navController: NavController, analytics: Analytics, toMain: () -> Unit) = addRoute(Routes.Login.standard()) {
    analytics.logScreen(LoginScreen)
    val viewModel = hiltViewModel<LoginViewModel>()
    // The onboard view model is handed to the login handler alongside toMain, so the handler can
    // use it when login completes.
    val onboardViewModel = hiltViewModel<OnboardViewModel>()
    Screen(
        viewModel,
        onResult = { action -> LoginEventHandler(navController, onboardViewModel, toMain).handle(action as LoginViewModel.Effect) },
        content = { state -> LoginFormScreenContent(viewModel).renderScreen(state) }
    )
}

private fun NavGraphBuilder.loginPasscodeNavigation(navController: NavController, analytics: Analytics) = addRoute(
    Routes.Login.passcode()
) {
    // The screen event is logged whenever this composable body runs, as in the other logging
    // destinations.
    analytics.logScreen(PasscodeEnterScreen.INSTANCE)
    val viewModel = hiltViewModel<PasscodeEnterViewModel>()
    Screen(viewModel, onResult = { action -> PasscodeBiometricHandler(navController).handle(action as PasscodeEnterViewModel.BiometricResult) }, content = { state -> PasscodeEnterScreenContent(viewModel).renderScreen(state) })
}

private fun NavGraphBuilder.loginLastUserNavigation(navController: NavController, analytics: Analytics, toMain: () -> Unit) = addRoute(Routes.Login.LoginLastUser) {
    analytics.logScreen(LoginLastUserScreen.INSTANCE)
    val viewModel = hiltViewModel<LastUserLoginViewModel>()
    // Keyed on the view model instance, so this effect restarts only if Hilt returns a different
    // instance.
    LaunchedEffect(viewModel) { LastUserDestinationHandler(it, viewModel)() }
    Screen(
        vm = viewModel,
        onResult = { action -> LastUserNavigationHandler(navController, toMain).handle(action as LastUserLoginViewModel.Navigation) },
        content = { state -> LastUserLoginScreenContent(viewModel).renderScreen(state) }
    )
}

// Placeholder destination that only exists to catch portal deep links.
private fun NavGraphBuilder.linksNavigation(navController: NavController) = addRoute(
    Route("fake/route/to/handle/some/portal/links"),
    listOf(
        navDeepLink {
            // Each navDeepLink block adds one URI pattern, and any match opens this placeholder
            // destination.
            signInDeepLink()
        },
        navDeepLink {
            verifyDeepLink()
        },
        navDeepLink {
            resetPasswordDeepLink()
        },
        navDeepLink {
            withdrawalFiatConfirmDeepLink()
        }
    )
) {
    // The destination draws no UI; on entry it runs the deep-link handler once, which decides
    // where navController goes next.
    LaunchedEffect(true) { LinksDeepLinkHandler(it, navController)() }
}

private fun NavGraphBuilder.webViewLoginNavigation(navController: NavController, toMain: () -> Unit) = addRoute(Routes.Login.WebView) {
    val viewModel = hiltViewModel<WebLoginViewModel>()
    // Runs once on entry with the destination's scope, before the web-view effects start arriving
    // through Screen.
    LaunchedEffect(true) { handleWebLoginUrl(it, viewModel) }
    val onboardViewModel = hiltViewModel<OnboardViewModel>()
    Screen(
        vm = viewModel,
        onResult = { action -> handleWebLoginEffect(action as WebLoginViewModel.Effect, onboardViewModel, navController, toMain) },
        content = { state -> WebLoginContentLambda(viewModel).Content(state) }
    )
}

/**
 * toMain is passed only to destinations that can finish login and leave this graph.
 */
fun NavGraphBuilder.addLoginNavigation(navController: NavController, analytics: Analytics, toMain: () -> Unit) {
    // The nested graph RootActivity starts at (Routes.Login), entered at the splash screen.
    navigation(startDestination = Routes.Splash.route, route = Routes.Login.route) {
        // Registration order does not pick the first screen; the graph always opens at
        // Routes.Splash.
        startNavigation(navController, analytics)
        signupNavigation(navController, analytics)
        loginFormNavigation(navController, analytics, toMain)
        loginPasscodeNavigation(navController, analytics)
        loginLastUserNavigation(navController, analytics, toMain)
        webViewLoginNavigation(navController, toMain)
        linksNavigation(navController)
        webNavigation(navController, analytics)
        debugNavigation(navController)
        onboardNavigation(navController, analytics, toMain)
    }
}

/**
 * Internal entry point so code outside this file can turn an external link into a navigation
 * route.
 */
internal fun linkRoute(link: ExternalLinksInteractor.ExternalLink): Route {
    return externalLinkRoute(link)
}

// Browser links leave the app, in-app links open the login web view.
private fun externalLinkRoute(link: ExternalLinksInteractor.ExternalLink): Route = when (link.openIn) {
    // For example, a link with openIn BROWSER becomes Routes.Browser.forUrl(link.url), while
    // IN_APP becomes Routes.Login.WebView.withUrl(link.url).
    ExternalLinksInteractor.ExternalLink.OpenIn.BROWSER -> Routes.Browser.forUrl(link.url)

    ExternalLinksInteractor.ExternalLink.OpenIn.IN_APP -> Routes.Login.WebView.withUrl(link.url)
}

private fun NavDeepLinkDslBuilder.signInDeepLink() {
    // The leading .* accepts any scheme and host, so only the path selects this link.
    uriPattern = ".*/portal/mobile/sign-in?.*"
}

private fun NavDeepLinkDslBuilder.verifyDeepLink() {
    uriPattern = ".*/portal/mobile/verify?.*"
}

private fun NavDeepLinkDslBuilder.resetPasswordDeepLink() {
    uriPattern = ".*/portal/mobile/reset-password?.*"
}

private fun NavDeepLinkDslBuilder.withdrawalFiatConfirmDeepLink() {
    // Unlike the other patterns, this one needs a path segment after withdrawal-fiat-confirm/
    // rather than a query.
    uriPattern = ".*/portal/mobile/withdrawal-fiat-confirm/.*"
}
