/*
 * Registers the news section: a list screen and a details destination opened through chrome. The
 * list screen passes each view-model effect to the router lambda. An OpenNewsItem effect becomes
 * the details route built from its url, and the chrome destination later reads that url back from
 * the route's bundle with newsUrl.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.presentation.news.NewsListScaffold
import com.fenvetro.aurora.mobile.android.presentation.news.NewsListViewModel
import androidx.navigation.compose.composable
import app.core.ColorRes
import com.fenvetro.aurora.mobile.navigation.chrome.chrome

internal fun NavGraphBuilder.newsNavigation(
    navController: NavController,
) {
    composable(
        route = Routes.Main.Sections.News.route
    ) {
        // hiltViewModel gives the view model for this back stack entry, and the same instance also
        // supplies onAction to the scaffold.
        val model: NewsListViewModel = hiltViewModel()
        Screen(
            vm = model,
            navController = navController,
            // Maps each effect to a route, or null when there is nothing to open
            router = { event: Any? ->
                when (val effect = event as NewsListViewModel.Effect) {
                    // Back maps to null, so the list is left.
                    NewsListViewModel.Effect.Back -> null

                    is NewsListViewModel.Effect.OpenNewsItem ->
                        Routes.Main.Sections.News.NewsDetails.route(effect.url)
                }
            }
        ) { state ->
            NewsListScaffold(
                state = state,
                onAction = model.onAction
            )
        }
    }
    // The pattern must match the route built from the url in the router above, or newsUrl cannot
    // find the url in the bundle.
    chrome(Routes.Main.Sections.News.NewsDetails.pattern) { bundle ->
        uri = Routes.Main.Sections.News.NewsDetails.newsUrl(bundle)
        // Both bars take the background colour.
        toolbarColor = ColorRes.background
        navigationBarColor = ColorRes.background
    }
}
