/*
 * Composes the last-user login screen and triggers a login check when it first appears.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginScreen
import com.fenvetro.aurora.mobile.android.presentation.last_user.LastUserLoginViewModel

/**
 * Renders the last user login screen UI.
 */
internal class LastUserLoginScreenContent(
    private val viewModel: LastUserLoginViewModel
) {
    @Composable
    fun renderScreen(state: LastUserLoginViewModel.State) {
        // Keyed on Unit, so CheckLogin is sent once when the screen enters composition, not again
        // on recompositions with a new state.
        LaunchedEffect(Unit) {
            viewModel.onAction(LastUserLoginViewModel.Input.CheckLogin)
        }
        LastUserLoginScreen(state, viewModel.onAction)
    }
}
