/*
 * Holds a navigation route pattern with its named arguments; the secondary constructors nest a
 * route under a parent path, and fillParam fills one placeholder to produce a concrete route.
 */
package com.fenvetro.aurora.mobile.android.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

open class Route(open val route: String, open vararg val navArgs: NamedNavArgument) {
    companion object {
        @JvmStatic
        fun navArg(name: String, type: NavType<*>): NamedNavArgument = navArgument(name) {
            this.type = type
        }

        @JvmStatic
        fun intArg(name: String): NamedNavArgument = navArg(name, NavType.IntType)
    }

    /**
     * Joins with a slash: base "main" and route "item/{id}" give "main/item/{id}".
     */
    constructor(baseRoute: String, route: String, vararg navArgs: NamedNavArgument) : this(
        route = "$baseRoute/$route",
        navArgs = navArgs,
    )

    constructor(baseRoute: Route, route: String, vararg navArgs: NamedNavArgument) : this(
        baseRoute = baseRoute.route,
        route = route,
        navArgs = navArgs,
    )

    /**
     * The route pattern, as the graphs and RootActivity call it (`Routes.Main.route()`).
     */
    fun route(): String = route

    /**
     * Replaces every "{paramName}" in the given string; a null value becomes the text "null", and
     * an absent placeholder leaves the string unchanged.
     */
    fun fillParam(route: String, paramName: String, value: Any?): String {
        return route.replace("{$paramName}", "$value")
    }
}
