/*
 * Models navigation requests as a sealed set of two cases: a direction with optional navigator
 * extras, or a bare direction.
 */
package app.core

import androidx.navigation.NavDirections
import androidx.navigation.Navigator

sealed class NavCommand {

    data class DXDirection(
            val nav: NavDirections,
            val extras: Navigator.Extras?
    ) : NavCommand()

    data class DXSingleInstanceDirection(
            val nav: NavDirections
    ) : NavCommand()
}
