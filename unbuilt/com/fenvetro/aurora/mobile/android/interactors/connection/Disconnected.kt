package com.fenvetro.aurora.mobile.android.interactors.connection

import app.core.LazyValue
import app.core.PipeFactory

/**
 * This is the initial connection state.
 */
class Disconnected(
    private val pipes: PipeFactory,
    private val ctx: ConnectionStateContext,
    private val connecting: LazyValue<ConnectionState>,
) : ConnectionState {
    override suspend fun onStart() {
        // Entering this state enables the pipes.
        pipes.setEnabled()
    }

    /**
     * Moves to the connecting state, whose onStart then runs through switchState.
     */
    override suspend fun onStartSafely() {
        ctx.switchState(
            connecting.get()
        )
    }
}
