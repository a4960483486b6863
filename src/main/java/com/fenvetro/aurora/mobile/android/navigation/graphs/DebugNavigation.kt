/*
 * Registers two debug destinations in a Compose navigation graph: one for adding a server
 * environment and one for selecting one. Each destination gets its view model from Hilt and hands
 * it to Screen, which renders the content wired to the model's onAction. On a result, each
 * navigates to the start route with the shared default options.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.android.navigation.Screen
import com.fenvetro.aurora.mobile.android.navigation.applyDefaultNavOptions
import com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.AddEnvironmentContent
import com.fenvetro.aurora.mobile.android.presentation.server_add_dialog.ServerAddViewModel
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.SelectEnvironmentContent
import com.fenvetro.aurora.mobile.android.presentation.server_select_dialog.ServerSelectViewModel

fun NavGraphBuilder.debugNavigation(navController: NavController) {
    val navigation = Routes.Debug.Servers
    composable(navigation.add()) {
        val model: ServerAddViewModel = hiltViewModel()
        // The result value open is ignored, so every result leads to the start route.
        Screen(
            vm = model,
            onResult = { open -> navController.navigate(Routes.Start.route(), ::navOptions) }
        ) { state ->
            AddEnvironmentContent(state, model.onAction)
        }
    }

    composable(navigation.select()) {
        val model: ServerSelectViewModel = hiltViewModel()
        Screen(
            vm = model,
            onResult = { open -> navController.navigate(Routes.Start.route(), ::navOptions) }
        ) { state ->
            SelectEnvironmentContent(state, model.onAction)
        }
    }
}

/**
 * Both destinations pass this as a function reference to share one option setup. run makes the
 * builder the receiver of applyDefaultNavOptions.
 */
private fun navOptions(builder: NavOptionsBuilder) = builder.run { applyDefaultNavOptions() }
