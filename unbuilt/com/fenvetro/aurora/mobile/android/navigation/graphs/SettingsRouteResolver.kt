package com.fenvetro.aurora.mobile.android.navigation.graphs

import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.presentation.settings.SettingsViewModel.Input

// Maps a settings event to the route to open; null keeps the current screen.
internal suspend fun SettingsRouteResolver(event: Input): Any? {
    // The when is exhaustive with no else branch, so a new Input subtype fails to compile until it
    // gets a route here.
    return when (event) {
        is Input.ProfileDeletion -> Routes.Main.Settings.Home.ProfileDeletion.route
        // Closing settings opens nothing further.
        Input.Closed -> null
        Input.ThemeSwitcher -> Routes.Main.Settings.Home.themeRoute
        Input.PasscodeChange -> Routes.Main.Settings.Home.Passcode.changeRoute
        Input.PasscodeCreate -> Routes.Main.Settings.Home.Passcode.createRoute
    }
}
