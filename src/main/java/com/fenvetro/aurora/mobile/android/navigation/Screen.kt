/*
 * Hosts a screen composable on a StateViewModel: it renders the view model's state and turns each
 * value the view model sends into a result callback. The navigation overload builds that callback
 * from a router and then delegates to the plain overload, which collects both results and state.
 */
package com.fenvetro.aurora.mobile.android.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import app.core.ScreenResult

@Composable
fun <S> Screen(
    vm: StateViewModel<S>,
    navController: NavController,
    router: suspend (Any?) -> NavRoute? = { null },
    content: @Composable (S) -> Unit
) {
    val onResult = remember<suspend (Any?) -> Unit>(router, navController) {
        {
            // Navigates to the router's route, or goes back when the router returns null or a null
            // route.
            router(it)?.route?.let { route -> navController.navigate(route) } ?: navController.navigateUp()
        }
    }
    Screen(
        vm = vm,
        onResult = onResult,
        content = content
    )
}

@Composable
fun <S> Screen(
    vm: StateViewModel<S>,
    onResult: suspend (Any?) -> Unit = {},
    content: @Composable (S) -> Unit
) {
    val result by produceState<ScreenResult?>(null) {
        vm.receiveAsFlow().collect { value = ScreenResult(it) }
    }
    // Lets the running effect call the newest onResult without restarting when the lambda changes.
    val currentOnResult by rememberUpdatedState(newValue = onResult)
    LaunchedEffect(result) {
        result?.let {
            currentOnResult(it.value)
        }
    }
    val state by vm.getState().collectAsState()
    content(state)
}
