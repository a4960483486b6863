/*
 * Stores each summary it is called with into the debug state's stateSummary field, including null,
 * through the model's update function.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import com.fenvetro.aurora.mobile.android.presentation.debug.DebugViewModel.ViewState
import com.fenvetro.aurora.mobile.android.presentation.debug.DebugViewModel.ViewState.DebugStateSummary

/**
 * Writes each emitted environment summary into the debug state.
 */
internal class SetStateSummary(
    private val model: DebugViewModel
) : suspend (DebugStateSummary?) -> Unit {

    override suspend fun invoke(summary: DebugStateSummary?) {
        model.update { state ->
            withSummary(summary, state)
        }
    }

    /**
     * A null summary is written as null, so when BuildStateSummary yields null because the flag is
     * off, any earlier summary is cleared rather than kept.
     */
    private fun withSummary(summary: DebugStateSummary?, receiver: ViewState): ViewState {
        return receiver.copy(stateSummary = summary)
    }
}
