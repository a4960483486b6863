/*
 * Chooses loading, error or data content from a ScreenViewModel.State and crossfades whenever the
 * state changes.
 */
package com.fenvetro.aurora.mobile.android.presentation.views

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun <T> StateCrossfade(
    state: ScreenViewModel.State<T>,
    modifier: Modifier = Modifier,
    loadingContent: @Composable () -> Unit = {},
    errorContent: @Composable (state: ScreenViewModel.State.Error) -> Unit = {},
    contentData: @Composable (data: T) -> Unit
) {
    val transition = updateTransition(targetState = state, label = "state_crossfade")
    // Content is keyed by the state's class, so a new Data with a different payload updates in
    // place without a fade. Only a change of kind, such as Loading to Data, runs the crossfade.
    transition.Crossfade(
        modifier = modifier,
        contentKey = { it::class.java }
    ) { st ->
        when (st) {
            ScreenViewModel.State.Loading -> loadingContent()
            is ScreenViewModel.State.Error -> errorContent(st)
            is ScreenViewModel.State.Data -> contentData(st.data)
        }
    }
}
