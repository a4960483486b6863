/*
 * Cross-fades between the loading, error and data content of a UiState. The fade runs only when
 * the kind of state changes. The data payload is cast unchecked to the caller's State type.
 */
package app.core

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
@Composable
internal fun <State : Any> TripleStateCrossfade(
    state: UiState,
    modifier: Modifier = Modifier,
    loadingContent: @Composable () -> Unit = {},
    errorContent: @Composable (UiState.Error) -> Unit = {},
    contentData: @Composable (State) -> Unit,
) {
    val transition = updateTransition(state, label = "state_crossfade")
    // Keying on the runtime class means a new Data value replaces the content without a fade. Only
    // a change between Loading, Error and Data triggers one.
    transition.Crossfade(
        modifier = modifier,
        contentKey = { it::class.java },
    ) {
        when (it) {
            UiState.Loading -> loadingContent()
            is UiState.Error -> errorContent(it)
            is UiState.Data -> @Suppress("UNCHECKED_CAST") contentData(it.data as State)
        }
    }
}
