/*
 * Adds the in-app web destinations to a navigation graph: a Chrome Custom Tab destination and a
 * web view screen. The tab is configured from its argument bundle and reports navigations to
 * analytics. The web view screen reads the URL and title from its back-stack arguments, tracks the
 * opening once and passes both to its view model before drawing the content.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import android.os.Bundle
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewContent
import com.fenvetro.aurora.mobile.android.presentation.webview.WebViewViewModel
import app.core.Analytics
import app.core.ColorRes
import app.core.OpenChromeTabEvent
import app.core.OpenWebViewEvent
import com.fenvetro.aurora.mobile.android.navigation.addRoute
import com.fenvetro.aurora.mobile.navigation.chrome.ChromeCustomTabsNavigator
import com.fenvetro.aurora.mobile.navigation.chrome.chrome

fun NavGraphBuilder.webNavigation(navController: NavController, analytics: Analytics) {
    // The builder lambda runs with the destination builder as its receiver, so `this` is passed to
    // configureChrome together with the arguments bundle.
    chrome(Routes.Chrome.route, Routes.WebRoute.navArgs.toList()) { bundle -> configureChrome(analytics, this, bundle) }
    addRoute(Routes.Web) { backStackEntry ->
        val model = hiltViewModel<WebViewViewModel>()
        // Reports the opened page and hands it to the view model
        LaunchedEffect(null) {
            // The URL and title both come from the same arguments bundle, so the tracked event and
            // the view model see the same pair.
            val url = Routes.Web.url(backStackEntry.arguments)
            val title = Routes.Web.title(backStackEntry.arguments)
            analytics.track(OpenWebViewEvent(url, title))
            model.onAction(WebViewViewModel.Input.OnAcceptArguments(title, url))
        }
        Screen(model, navController, { event ->
            when (event) {
                WebViewViewModel.Action.Back -> null
                else -> null
            }
        }) { state ->
            WebViewContent(state, model.onAction, model.effectsFlow)
        }
    }
}

private fun configureChrome(
    analytics: Analytics,
    chrome: ChromeCustomTabsNavigator.DestinationBuilder,
    bundle: Bundle?
) {
    chrome.toolbarColor = ColorRes.background
    chrome.navigationBarColor = ColorRes.background
    chrome.uri = Routes.Chrome.url(bundle)
    // The lambda reads chrome.uri when it runs, not when it is assigned, so it reports whatever
    // URI the builder holds at that moment.
    chrome.onNavigate = { reportCurrentUrl(analytics, chrome) }
}

private fun reportCurrentUrl(
    analytics: Analytics,
    chrome: ChromeCustomTabsNavigator.DestinationBuilder
) {
    val currentUrl = chrome.uri.toString()
    analytics.track(OpenChromeTabEvent(currentUrl))
}
