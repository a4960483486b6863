/*
 * Builds navigation route strings and their typed arguments. Routes can be nested under a base
 * route with a slash. Placeholders are filled by plain text replacement, and optional query
 * parameters are appended URI-encoded.
 */
package com.fenvetro.aurora.mobile.android.navigation

import android.net.Uri
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

open class NavRoute(
    open val route: String,
    open vararg val navArgs: NamedNavArgument
) {
    /**
     * Joins with a single slash, so base "home" and route "item/{id}" give "home/item/{id}".
     */
    constructor(baseRoute: String, route: String, vararg navArgs: NamedNavArgument) : this("$baseRoute/$route", *navArgs)

    constructor(baseRoute: NavRoute, route: String, vararg navArgs: NamedNavArgument) : this(baseRoute.route, route, *navArgs)

    /**
     * Replaces every "{paramName}" occurrence. A null value becomes the text "null", and a missing
     * placeholder leaves the string unchanged.
     */
    fun String.replaceParamValue(paramName: String, value: Any?): String = replace("{$paramName}", value.toString())

    companion object {
        @JvmStatic
        fun boolArg(name: String): NamedNavArgument = navArg(name, NavType.BoolType)

        @JvmStatic
        fun intArg(name: String): NamedNavArgument = navArg(name, NavType.IntType)

        @JvmStatic
        fun longArg(name: String): NamedNavArgument = navArg(name, NavType.LongType)

        // Arguments are non-nullable unless asked; the typed helpers above all use the default
        // false.
        @JvmStatic
        fun navArg(name: String, type: NavType<*>, nullable: Boolean = false): NamedNavArgument = navArgument(name) {
            this.type = type
            this.nullable = nullable
        }

        // Returns the string unchanged for a null value. Otherwise it picks '&' when a '?' is
        // present, so "list?a=1" with q="x y" gives "list?a=1&q=x%20y".
        @JvmStatic
        fun String.appendQueryParam(name: String, value: String?): String = value?.let { v ->
            val paramsBegin = if ('?' in this) '&' else '?'
            "$this$paramsBegin$name=${Uri.encode(v)}"
        } ?: this
    }
}
