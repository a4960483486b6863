package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import app.core.ComposableSlot
import app.core.ErrorView
import app.core.NewsListBody
import app.core.StartScreenSlots
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.splash.SplashViewModel

/**
 * Slot for the start screen: a news list with fixed header and footer slots.
 */
class StartScreen(private val model: SplashViewModel) : ComposableSlot<ScreenViewModel.State> {

    @Composable
    private fun renderState(state: ScreenViewModel.State) {
        NewsListBody(
            state,
            header = StartScreenSlots.header(),
            errorContent = { err -> ErrorView(err) { sendRetry(model) } },
            footer = StartScreenSlots.footer()
        )
    }

    @Composable
    override operator fun invoke(state: ScreenViewModel.State) =
        renderState(state)
}

/**
 * Kept outside the class so the error lambda captures only the model.
 */
private fun sendRetry(model: SplashViewModel) = model.onAction(SplashViewModel.SplashAction.Retry)
