/*
 * Registers a chrome route in a navigation graph. The caller's block is wrapped so that it runs on
 * each navigation against one shared DestinationBuilder. The built Destination receives that
 * wrapper and the declared arguments.
 */
@file:JvmName("ChromeCustomTabsNavigatorKt")

package com.fenvetro.aurora.mobile.navigation.chrome

import android.os.Bundle

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.chrome(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    builder: ChromeCustomTabsNavigator.DestinationBuilder.(Bundle?) -> Unit,
) {
    val destinationBuilder =
        ChromeCustomTabsNavigator.DestinationBuilder(
            provider.getNavigator(ChromeCustomTabsNavigator::class.java),
            route
        )
    // The same builder instance is reused on every navigation, so fields set earlier persist
    // unless the block sets them again.
    val builderInternal: (Bundle?) -> ChromeCustomTabsNavigator.DestinationBuilder? = { bundle ->
        builder.invoke(destinationBuilder, bundle)
        destinationBuilder
    }
    destinationBuilder.build().apply {
        this.builder = builderInternal
        arguments.forEach { argument ->
            addArgument(argument.name, argument.argument)
        }
    }.also(::addDestination)
}
