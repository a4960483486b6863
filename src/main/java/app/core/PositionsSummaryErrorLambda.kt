package app.core

import androidx.compose.runtime.Composer

/**
 * Lambda for the error state, which the positions summary does not support.
 */
internal object PositionsSummaryErrorLambda : Function3<UiState.Error, Composer, Int, Unit> {
    /**
     * Forwards to renderErrorState, so invoking this lambda always throws.
     */
    override fun invoke(state: UiState.Error, composer: Composer, changed: Int) {
        renderErrorState(state, composer, changed)
    }

    fun renderErrorState(state: UiState.Error, composer: Composer, flags: Int) {
        // Always throws IllegalStateException, which fails any composition that reaches the error
        // state.
        error("Error state not supported for PositionsSummaryContent")
    }
}
