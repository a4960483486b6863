/*
 * Renders the splash state through StateCrossfade. Loading and loaded content both show
 * SplashScreen, and the Data payload is never read. An error shows AuroraContentError, whose retry
 * sends Retry to the same SplashViewModel.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashScreen
import com.fenvetro.aurora.mobile.android.presentation.views.AuroraContentError
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel

class StartScreen(private val model: SplashViewModel) {

    @Composable
    private fun renderState(state: ScreenViewModel.State<SplashViewModel.Data>) {
        StateCrossfade(
            state,
            loadingContent = { SplashScreen() },
            errorContent = { err -> AuroraContentError(err) { sendRetry(model) } },
            contentData = { SplashScreen() }
        )
    }

    @Composable
    operator fun invoke(state: ScreenViewModel.State<SplashViewModel.Data>) =
        renderState(state)
}

/**
 * Kept private at top level, so only this file's error branch sends Retry to the model.
 */
private fun sendRetry(model: SplashViewModel) = model.onAction(SplashViewModel.Input.Retry)
