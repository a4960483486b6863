/*
 * Turns navigation events from the debug view model into NavController calls; DebugWidget obtains
 * it through the debugNavigationEventCollector extension and collects filtered view-model events
 * into it.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.popUpToTop
import com.fenvetro.aurora.mobile.android.navigation.Routes
import kotlinx.coroutines.flow.FlowCollector

class NavigationEventCollector(
    private val navController: NavController
) : FlowCollector<DebugViewModel.Navigation> {
    override suspend fun emit(effect: DebugViewModel.Navigation) {
        when (effect) {
            DebugViewModel.Navigation.AddServer -> navController.navigate(Routes.Debug.Servers.add())
            DebugViewModel.Navigation.SelectServer -> navController.navigate(Routes.Debug.Servers.select())

            // Web-login switching navigates to the start route with popUpToTop applied to this
            // call's options, unlike the two server routes, which are pushed onto the stack.
            DebugViewModel.Navigation.SwitchWebLogin -> navController.navigate(Routes.Start.route()) {
                popUpToTop(navController)
            }
        }
    }
}

fun NavController.debugNavigationEventCollector(): FlowCollector<DebugViewModel.Navigation> {
    return NavigationEventCollector(this)
}
