/*
 * Bridges the login form to its view model by rendering LoginContent with the given screen state
 * and the view model's onAction as its action callback.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.login.LoginViewModel
import com.fenvetro.aurora.mobile.android.presentation.login.LoginContent

/**
 * Renders the login form screen UI.
 */
internal class LoginFormScreenContent(
    private val viewModel: LoginViewModel
) {
    @Composable
    fun renderScreen(state: ScreenViewModel.State<LoginViewModel.Data>) {
        LoginContent(state, viewModel.onAction)
    }
}
