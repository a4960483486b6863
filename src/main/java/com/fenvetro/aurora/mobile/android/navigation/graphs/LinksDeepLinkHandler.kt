package com.fenvetro.aurora.mobile.android.navigation.graphs

import android.content.Intent
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Routes

/**
 * Handles deep link navigation to link destination.
 */
internal class LinksDeepLinkHandler(
    private val entry: NavBackStackEntry,
    private val controller: NavController
) {
    operator fun invoke() {
        // The navigation library stores the launching intent under this argument key; its data
        // string becomes the link route, and null means the entry was not opened by a deep link.
        val intent = entry.arguments
            ?.getParcelable<Intent>("android-support-nav:controller:deepLinkIntent")
            ?.dataString
        // Throws IllegalStateException when no intent data is present, instead of navigating to an
        // empty link.
        checkNotNull(intent) { "No deeplink intent was found" }
        controller.navigate(Routes.Login.Link.fromUri(intent).route) {
            // The placeholder entry is replaced, so Back from the link does not return to it and
            // run its effect again.
            popUpTo(entry.destination.id) { inclusive = true }
        }
    }
}
