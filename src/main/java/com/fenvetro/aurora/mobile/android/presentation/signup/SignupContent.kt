/*
 * Hands the screen state to StateCrossfade, with progressContent and errorContent for its loading
 * and error cases; the trailing lambda renders ContentData from the data it receives and passes
 * every action straight to onAction.
 */
package com.fenvetro.aurora.mobile.android.presentation.signup

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.signup.SignupViewModel.Input

@Composable
fun SignupContent(state: ScreenViewModel.State<Data>, onAction: (Input) -> Unit) {
    StateCrossfade(
        state = state,
        loadingContent = progressContent,
        errorContent = errorContent,
    ) {
        ContentData(it, onAction = onAction)
    }
}
