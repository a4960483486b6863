/*
 * Shows one of three slots for a screen state: loading, data or error. It crossfades when the kind
 * of state changes.
 */
package app.core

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
    errorContent: @Composable ScreenViewModel.State.Error.() -> Unit = {},
    contentData: @Composable (data: T) -> Unit
) {
    // Keying by class means a new Data value replaces the old one in place without a fade; only a
    // change of state kind, such as Loading to Data, animates.
    updateTransition(state, label = "state_crossfade").Crossfade(
        modifier = modifier,
        contentKey = { it::class.java }
    ) { targetState ->
        when (targetState) {
            is ScreenViewModel.State.Data -> contentData(targetState.data)
            // Loading is matched by equality rather than by type.
            ScreenViewModel.State.Loading -> loadingContent()
            is ScreenViewModel.State.Error -> errorContent(targetState)
        }
    }
}
