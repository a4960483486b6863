/*
 * Maps each profile-deletion effect to the next route, popping the deletion dialog first on the
 * two branches that move on.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.NavRoute
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.profile_deletion.ProfileDeletionViewModel.Effect

// Closes the deletion dialog before moving on to the next route; null keeps the dialog.
internal suspend fun ProfileDeletionRouteResolver(
    navController: NavController,
    event: Effect
): NavRoute? {
    return when (event) {
        Effect.Closed -> null
        Effect.Completed -> {
            navController.navigateUp()
            Routes.Main.Settings.Home.ProfileDeletion.completedDialogRoute
        }
        is Effect.ProfileDeletionRedirect -> {
            navController.navigateUp()
            // The redirect URL is inserted through withUri, and the resulting route string is
            // wrapped in a new NavRoute.
            NavRoute(Routes.WebRoute.withUri(event.url).route)
        }
    }
}
