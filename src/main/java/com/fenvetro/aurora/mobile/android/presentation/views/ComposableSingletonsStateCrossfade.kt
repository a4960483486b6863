/*
 * Two empty composable lambdas, one receiving a screen view model's error state and one taking no
 * arguments; both render nothing.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

internal val stateCrossfadeEmptyError: @Composable (ScreenViewModel.State.Error) -> Unit = {
}

internal val stateCrossfadeEmptyContent: @Composable () -> Unit = {
}
