package com.fenvetro.aurora.mobile.android.navigation.graphs

import com.fenvetro.aurora.mobile.android.navigation.NavRoute
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel.Action

// Maps a settings event to the route to open; null keeps the current screen.
internal suspend fun SettingsRouteResolver(event: Action): NavRoute? {
    // The when is exhaustive with no else branch, so a new Action subtype fails to compile until it
    // gets a route here.
    return when (event) {
        Action.Quaternary -> Routes.Main.Settings.Home.ProfileDeletion.route
        // Closing settings opens nothing further.
        Action.Back -> null
        Action.Tertiary -> Routes.Main.Settings.Home.themeRoute
        Action.Primary -> Routes.Main.Settings.Home.Passcode.changeRoute
        Action.Secondary -> Routes.Main.Settings.Home.Passcode.createRoute
    }
}
