/*
 * Renders the passcode entry screen: PasscodeEnterContent receives the current screen state and
 * the view model's onAction as its action callback.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterContent
import com.fenvetro.aurora.mobile.android.presentation.passcode_enter.PasscodeEnterViewModel

/**
 * Holds only the view model; the state is supplied on each render call.
 */
internal class PasscodeEnterScreenContent(
    private val viewModel: PasscodeEnterViewModel,
) {
    @Composable
    fun renderScreen(state: ScreenViewModel.State<PasscodeEnterViewModel.Data>) {
        PasscodeEnterContent(state, viewModel.onAction)
    }
}
