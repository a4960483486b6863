/*
 * Initial state of the connection machine. Entering it tells the pipe factory to disconnect, and a
 * safe start hands the context the state from the connecting provider.
 */
package com.fenvetro.aurora.mobile.android.interactors.connection

import app.core.PipeFactory
import javax.inject.Provider

/**
 * This is the initial connection state.
 */
class Disconnected(
    private val pipes: PipeFactory,
    private val ctx: ConnectionStateContext,
    private val connecting: Provider<ConnectionState>,
) : ConnectionState {
    override suspend fun onStart() {
        pipes.disconnect(false)
    }

    override suspend fun onStartSafely() {
        ctx.switchState(
            connecting.get()
        )
    }
}
