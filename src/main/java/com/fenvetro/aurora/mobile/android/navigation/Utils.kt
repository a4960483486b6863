/*
 * Exposes navigation destination changes as a flow. It also logs a screen analytics event when the
 * calling composable enters composition.
 */
package com.fenvetro.aurora.mobile.android.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.core.Analytics
import app.core.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

val NavController.currentDestinationFlow
    get() = callbackFlow<NavDestination> {
        // The listener callback cannot suspend, so each send runs in a coroutine launched in the
        // producer's context.
        val scope = CoroutineScope(coroutineContext)
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            scope.launch { channel.send(destination) }
        }
        addOnDestinationChangedListener(listener)
        // Keeps the flow open until the collector cancels, then unregisters the listener so the
        // controller stops calling it.
        awaitClose { removeOnDestinationChangedListener(listener) }
    }

@Composable
fun Analytics.logScreen(event: AnalyticsEvent) {
    val analytics = this
    // The constant key tracks the event once on entering composition, not on recomposition.
    LaunchedEffect(null) {
        analytics.track(event)
    }
}
