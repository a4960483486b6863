/*
 * Shows web login screen state through a crossfade, picking error or data content, each built
 * around the same view model.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.compose.runtime.Composable
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.loginweb.WebLoginViewModel
import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.views.StateCrossfade

class WebLoginContentLambda(
    private val model: WebLoginViewModel,
) {
    @Composable
    fun Content(state: ScreenViewModel.State<WebLoginViewModel.Data>) {
        StateCrossfade(state,
            modifier = Modifier.background(MaterialTheme.colors.background),
            errorContent = { WebLoginErrorContent(model)(it) },
            contentData = { WebLoginDataContent(model)(it) }
        )
    }
}
