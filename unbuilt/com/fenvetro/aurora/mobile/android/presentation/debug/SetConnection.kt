/*
 * Stores each connection state it is called with into the debug state, by passing a state-mapping
 * lambda to the model's update function.
 */
package com.fenvetro.aurora.mobile.android.presentation.debug

import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionState
import com.fenvetro.aurora.mobile.android.presentation.debug.DebugViewModel.ViewState

/**
 * Writes each emitted connection state into the debug state.
 */
internal class SetConnection(
    private val model: DebugViewModel
) : suspend (ConnectionState) -> Unit {

    override suspend fun invoke(connection: ConnectionState) {
        model.update { state ->
            withConnection(connection, state)
        }
    }

    /**
     * Returns a copy that replaces only connection and leaves every other field of receiver
     * unchanged, so this setter never touches the flags or the summary.
     */
    private fun withConnection(connection: ConnectionState, receiver: ViewState): ViewState {
        return receiver.copy(connection = connection)
    }
}
