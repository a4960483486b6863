package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import core.AppTheme
import app.core.ComposableSlot
import app.core.NewsListBody

/**
 * Holds the view model so the composable slot can hand it to both the error and data content.
 */
class WebLoginContentLambda(
    private val model: WebLoginViewModel,
) : ComposableSlot {
    @Composable
    fun Content(st: ScreenViewModel.State) {
        // The state decides which slot is shown: failures render the error content, loaded data
        // renders the data content, both driven by the same model.
        NewsListBody.show(st,
            background = AppTheme.colors.background(),
            error = { WebLoginErrorContent(model) },
            data = { WebLoginDataContent(model) }
        )
    }
}
