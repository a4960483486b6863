package com.fenvetro.aurora.mobile.android.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog

fun NavGraphBuilder.addRoute(
    route: Route,
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable() (AnimatedVisibilityScope.(NavBackStackEntry) -> Unit),
) {
    // The argument list comes from the route's vararg, so a placeholder in the route string needs
    // a matching navArg here to be parsed.
    composable(
        route = route.route,
        arguments = route.navArgs.toList(),
        deepLinks = deepLinks,
        content = content,
    )
}

fun NavGraphBuilder.addDialog(
    route: Route,
    dialogProperties: DialogProperties = DialogProperties(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    dialog(
        route = route.route,
        arguments = route.navArgs.toList(),
        deepLinks = deepLinks,
        dialogProperties = dialogProperties,
        content = content,
    )
}

/**
 * Снимает со стека всё вплоть до корня графа включительно (popUpTo с id 0)
 */
fun NavOptionsBuilder.popUpToTop(navController: NavController) {
    // Popping to id 0 with inclusive set clears the whole back stack, so the next destination
    // becomes the only entry.
    popUpTo(0) {
        inclusive = true
    }
}

/**
 * The options the debug server dialogs leave with (written from that caller): the whole back stack
 * is cleared, so the start screen they open runs alone with the chosen server.
 */
fun NavOptionsBuilder.applyDefaultNavOptions() {
    popUpTo(0) {
        inclusive = true
    }
    launchSingleTop = true
}
