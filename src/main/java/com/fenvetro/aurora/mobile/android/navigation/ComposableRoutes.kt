package com.fenvetro.aurora.mobile.android.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Adds a composable destination at [route]'s pattern with its arguments (the graphs' `composable(Routes.X)`).
 */
fun NavGraphBuilder.composable(
    route: NavRoute,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable(route = route.route, arguments = route.navArgs.toList(), content = content)
}

/**
 * The same for a [Route].
 */
fun NavGraphBuilder.composable(
    route: Route,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable(route = route.route, arguments = route.navArgs.toList(), content = content)
}
