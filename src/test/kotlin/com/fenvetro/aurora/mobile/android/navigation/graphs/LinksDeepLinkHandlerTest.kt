/*
 * Checks that LinksDeepLinkHandler sends a sign-in portal link to the login web view. The graph
 * holds a start destination, a links destination matched by the deep link, and
 * Routes.Login.WebView. After navigating by URI and invoking the handler on the resulting entry,
 * the web view must carry the same URL, and one popBackStack must return to start, so the links
 * entry is no longer on the back stack.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.navigation.navDeepLink
import androidx.navigation.compose.composable as composableAt
import androidx.test.core.app.ApplicationProvider
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.composable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinksDeepLinkHandlerTest {

    @Test fun aPortalLinkOpensInTheLoginWebViewAndBackSkipsThePlaceholder() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "start") {
            composableAt("start") {}
            // Only this destination's deep link matches the portal URL, so navigating by that URI
            // lands here.
            composableAt("links", deepLinks = listOf(navDeepLink { uriPattern = "https://x/portal/mobile/sign-in" })) {}
            composable(Routes.Login.WebView) {}
        }
        nav.navigate(Uri.parse("https://x/portal/mobile/sign-in"))
        // The handler gets the links entry, which is the current one right after the URI
        // navigation.
        LinksDeepLinkHandler(nav.currentBackStackEntry!!, nav)()
        assertEquals("https://x/portal/mobile/sign-in", Routes.Login.WebView.url(nav.currentBackStackEntry!!.arguments).toString())

        nav.popBackStack()
        assertEquals("start", nav.currentDestination!!.route)
    }
}
