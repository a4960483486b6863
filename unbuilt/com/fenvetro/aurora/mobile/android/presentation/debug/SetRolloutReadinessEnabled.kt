/*
 * Stores each Boolean it is called with into isRolloutReadinessEnabled, by handing a state-mapping
 * lambda to the model's update function.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import com.fenvetro.aurora.mobile.android.presentation.debug.DebugViewModel.ViewState

/**
 * Writes each emitted flag into the debug state as [ViewState.isRolloutReadinessEnabled].
 */
internal class SetRolloutReadinessEnabled(
    private val model: DebugViewModel
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(enabled: Boolean) {
        model.update { state ->
            withFlag(enabled, state)
        }
    }

    /**
     * The returned copy replaces only isRolloutReadinessEnabled, and every other field of receiver
     * stays as it was.
     */
    private fun withFlag(value: Boolean, receiver: ViewState): ViewState {
        return receiver.copy(isRolloutReadinessEnabled = value)
    }
}
