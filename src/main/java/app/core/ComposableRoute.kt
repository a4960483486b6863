package app.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import com.fenvetro.aurora.mobile.android.navigation.NavRoute
import com.fenvetro.aurora.mobile.android.navigation.Route

/**
 * Adds a composable destination at [route]'s path with its arguments.
 */
fun NavGraphBuilder.composableRoute(
    route: Route,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable(route = route.route, arguments = route.navArgs.toList(), content = content)
}

/**
 * Gives the navigation the platform's fade animations, in and out, forward and back.
 */
fun NavOptionsBuilder.includeAnimatedStateTransitions() {
    anim {
        enter = android.R.animator.fade_in
        exit = android.R.animator.fade_out
        popEnter = android.R.animator.fade_in
        popExit = android.R.animator.fade_out
    }
}

/**
 * The same for a [NavRoute] (the post-login routes).
 */
fun NavGraphBuilder.composableRoute(
    route: NavRoute,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable(route = route.route, arguments = route.navArgs.toList(), content = content)
}
