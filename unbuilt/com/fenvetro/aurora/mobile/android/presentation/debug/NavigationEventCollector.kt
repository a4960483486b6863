package com.fenvetro.aurora.mobile.android.presentation.debug

import androidx.navigation.NavController
import app.core.clearBackStack
import com.fenvetro.aurora.mobile.android.navigation.Routes
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each debug navigation effect to a route; the when must cover every effect type.
 */
class NavigationEventCollector(
    private val navController: NavController
) : FlowCollector<DebugViewModel.NavigationEffect> {
    override suspend fun emit(effect: DebugViewModel.NavigationEffect) {
        when (effect) {
            DebugViewModel.NavigationEffect.AddServerEffect -> navController.navigate(Routes.Setup.Onboarding.addServer.route)
            DebugViewModel.NavigationEffect.SelectServerEffect -> navController.navigate(Routes.Setup.Onboarding.selectServer.route)

            // Clears the back stack so Back cannot return to screens from before the reset to
            // root.
            DebugViewModel.NavigationEffect.OpenRootEffect -> navController.navigate(Routes.Root.route) {
                clearBackStack()
            }
        }
    }
}

fun NavController.debugNavigationEventCollector(): FlowCollector<DebugViewModel.NavigationEffect> {
    return NavigationEventCollector(this)
}
