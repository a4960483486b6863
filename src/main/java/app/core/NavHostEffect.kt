package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.navigation.NavController

private val navigationLogger = LoggerFactory.createLogger("Navigation")

/**
 * Logs each destination [navController] moves to, for as long as the effect is in the composition.
 */
@Composable
fun NavHostEffect(navController: NavController) {
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, arguments ->
            navigationLogger.info("destination ${destination.route}, arguments $arguments")
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
}
