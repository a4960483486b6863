/*
 * Adds a destination whose content is configured lazily. Each time bundleCallback runs, it applies
 * the builder lambda with the arguments bundle to the same Builder. Declared arguments are added
 * before the destination joins the graph.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.addNavGraphDestination(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    builder: ComposeNavigator.Builder.(Bundle) -> Unit
) {
    val b = ComposeNavigator.Builder(
        provider.getNavigator(ComposeNavigator::class.java),
        route
    )

    val destination = b.build()

    destination.bundleCallback = {
        builder(b, it)

        b
    }

    arguments.forEach { (name, argument) ->
        destination.addArgument(name, argument)
    }

    addDestination(destination)
}
