/*
 * A navigation host fragment that loads its graph and back-press handler from the two values it
 * supplies as a ResultPair. navigateTo skips a command whose action would lead to the current
 * destination. For single-instance targets, it returns to an existing back-stack entry instead of
 * pushing a duplicate.
 */
package app.core

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment

abstract class NavHostBaseFragment : NavHostFragment(), ResultPair<OnBackPressedCallback> {

    fun navigateTo(direction: NavCommand) {
        when (direction) {
            is NavCommand.DirectionWithExtras -> {
                val action = navController.currentDestination?.getAction(direction.nav.actionId)
                // If the action leads to where the controller already is, navigating again would
                // stack a second copy.
                if (navController.currentDestination?.id != action?.destinationId) {
                    if (direction.extras == null) {
                        navController.navigate(direction.nav)
                    } else {
                        navController.navigate(direction.nav, direction.extras)
                    }
                } else {
                    Log.d("DXM-NAV", "${javaClass.name}. Ignoring $direction: a direction was already opened ")
                }
            }

            is NavCommand.SingleInstanceDirection -> {
                val action = navController.currentDestination?.getAction(direction.nav.actionId)
                if (navController.currentDestination?.id != action?.destinationId) {
                    // Go back to the destination if it is already on the back stack, otherwise open it
                    if (navController.popBackStack(action?.destinationId!!, false)) {
                        return
                    }
                    navController.navigate(direction.nav)
                } else {
                    Log.d("DXM-NAV", "${javaClass.name}. Ignoring $direction: a direction was already opened ")
                }
            }
        }.exhaustive
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The graph must be set in onCreate, before any navigateTo call uses the controller.
        navController.graph = first.value
        NavHostEffect.attachLogger(navController)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back callback is tied to the view lifecycle, so it is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, second.value)
    }
}
