/*
 * Attaches a NavController listener that logs every destination change through a logger named
 * "Navigation". The composable variant registers the listener inside a DisposableEffect and
 * removes it when the effect leaves composition. The plain variant adds a listener that is never
 * removed. Each log entry lists the destination's id, route, display name, label, navigator name
 * and arguments.
 */
package app.core

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.fenvetro.aurora.mobile.log.Logger

@Composable
fun NavController.attachDisposableLogger() {
    // The effect is keyed on null, so it does not restart on recomposition; it registers once and
    // is disposed only when the caller leaves composition.
    DisposableEffect(null) {
        val listener = createLogListener()
        addOnDestinationChangedListener(listener)
        ListenerDisposable(this@attachDisposableLogger, listener)
    }
}

/**
 * Nothing removes this listener, so each call adds another one for the controller's lifetime and
 * produces duplicate log lines.
 */
fun NavController.attachLogger() {

    val listener = createLogListener()
    addOnDestinationChangedListener(listener)
}

private fun createLogListener(): NavController.OnDestinationChangedListener {
    val logger = LoggerFactory.createLogger("Navigation")
    return NavController.OnDestinationChangedListener { _, destination, args ->
        logNavigation(logger, destination, args)
    }
}

private fun logNavigation(logger: Logger, destination: NavDestination, args: Bundle?) {
    // A null bundle yields "no arguments"; an empty bundle yields an empty string; otherwise
    // entries read like "id: 5, tab: home".
    val argumentsString = args?.keySet()?.joinToString(", ") { key ->
        "$key: ${args.get(key)}"
    } ?: "no arguments"

    logger.info(
        """
        Navigated to:
            dest_id: ${destination.id}"
            route: ${destination.route}
            displayName: ${destination.displayName}
            label: ${destination.label}
            navigatorName: ${destination.navigatorName}
            args: $argumentsString
        """.trimIndent()
    )
}

/**
 * Removes the exact listener instance that was registered, so other listeners on the controller
 * stay attached.
 */
private class ListenerDisposable(
    private val controller: NavController,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        controller.removeOnDestinationChangedListener(listener)
    }
}
