package app.core

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun <State : Any> TripleStateCrossfade(
    state: TripleState<State>,
    modifier: Modifier = Modifier,
    loadingContent: @Composable () -> Unit = {},
    errorContent: @Composable (TripleState<State>) -> Unit = {},
    contentData: @Composable (State) -> Unit,
) {
    val transition = updateTransition(state, label = "state_crossfade")
    // Keying on the state's class means a new Data value with different content swaps in place
    // instead of fading, while moving between Loading, Error and Data crossfades.
    transition.Crossfade(
        modifier = modifier,
        contentKey = { it::class.java },
    ) {
        when (it) {
            // Loading is compared by equality, so it must be a single object.
            TripleState.Loading -> loadingContent()
            is TripleState.Error -> errorContent(it)
            is TripleState.Data -> contentData(it.data)
        }
    }
}
