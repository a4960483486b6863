/*
 * Wraps NavDirections as NavCommand values: either a direction with optional navigator extras, or
 * a single-instance direction without extras.
 */
package app.core

import androidx.navigation.NavDirections
import androidx.navigation.Navigator

fun NavDirections.toNavAction(extras: Navigator.Extras? = null): NavCommand =
    NavCommand.DXDirection(this, extras)

fun NavDirections.toSingleInstanceNavAction(): NavCommand =
    NavCommand.DXSingleInstanceDirection(this)
