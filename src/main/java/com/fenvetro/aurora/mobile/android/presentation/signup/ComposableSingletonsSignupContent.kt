/*
 * Keeps two top-level composable lambdas so signup screens can reuse the same loading and error
 * views.
 */
package com.fenvetro.aurora.mobile.android.presentation.signup

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.FullscreenProgress

val progressContent: @Composable () -> Unit = {
    FullscreenProgress()
}

/**
 * Passes the error state unchanged to AuroraContentError.
 */
val errorContent: @Composable (ScreenViewModel.State.Error) -> Unit = {
    AuroraContentError(it)
}
