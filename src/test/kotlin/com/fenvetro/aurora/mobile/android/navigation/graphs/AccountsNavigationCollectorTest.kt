/*
 * Drives AccountsNavigationCollector with the labels the accounts feature emits and checks where
 * the NavHostController ends up. With isDarkTheme true, OpenAccountDetails must open CashBalances
 * with accountId 7, an OpenLink of internal web links must open the web route with the second,
 * dark link's URL, and an IN_APP link must leave the current destination unchanged. Each emit runs
 * inside runBlocking because emit suspends.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.core.NavigationLink
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsLabel.AccountsLabelEvent
import com.fenvetro.aurora.mobile.model.AppUrl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountsNavigationCollectorTest {

    /**
     * Builds a NavigationLink titled Deposit whose AppUrl has the given URL and type and an empty
     * list as its third argument.
     */
    private fun link(type: AppUrl.Type, url: String) = NavigationLink("Deposit", AppUrl(url, type, emptyList()))

    @Test fun accountCardLabelsOpenTheAccountAndTheThemesLinkAndAnInAppLinkStaysPut() {
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = Routes.Main.Home.route) {
            composable(Routes.Main.Home.route) {}
            // CashBalances is registered with its nav arguments so accountId can be read back from
            // the entry as an Int.
            composable(Routes.Main.Accounts.CashBalances.route, Routes.Main.Accounts.CashBalances.navArgs.toList()) {}
            composable(Routes.WebViewTitleRoute.route) {}
        }
        val dark = AccountsNavigationCollector(nav, isDarkTheme = true)
        runBlocking {
            dark.emit(AccountsLabelEvent.OpenAccountDetails(7L))
            assertEquals(7, nav.currentBackStackEntry!!.arguments!!.getInt("accountId"))

            dark.emit(AccountsLabelEvent.OpenLink(link(AppUrl.Type.INTERNAL_WEB, "https://x/light"), link(AppUrl.Type.INTERNAL_WEB, "https://x/dark")))
            // The dark theme picks the second link of the pair.
            assertEquals("https://x/dark", Routes.Web.url(nav.currentBackStackEntry!!.arguments))

            dark.emit(AccountsLabelEvent.OpenLink(link(AppUrl.Type.IN_APP, "app://x"), link(AppUrl.Type.IN_APP, "app://x")))
            // The destination is still the web route from the previous emit.
            assertEquals(Routes.WebViewTitleRoute.route, nav.currentDestination!!.route)
        }
    }
}
