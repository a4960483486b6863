/*
 * A composable wrapper that passes a signup state to SignupContent along with the view model's
 * action callback, so user input goes back to the same SignupViewModel. Calling the instance
 * renders it.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupContent
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel

class SignupScreen(private val viewModel: SignupViewModel) {
    @Composable
    private fun renderState(state: ScreenViewModel.State<SignupViewModel.Data>) {
        SignupContent(state, viewModel.onAction)
    }

    @Composable
    operator fun invoke(state: ScreenViewModel.State<SignupViewModel.Data>) =
        renderState(state)
}
