/*
 * Acts as the connection state machine's state while the transport is up. Each event hands control
 * to another state through ctx.switchState, taking the target from a provider at the moment of the
 * switch. Drops, errors and environment changes lead to Connecting, and an explicit disconnect
 * leads to Disconnected.
 */
package com.fenvetro.aurora.mobile.android.interactors.connection

import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import app.core.LoggerFactory
import app.core.PipeFactory
import com.fenvetro.aurora.mobile.pipes.ConnectionState.Disconnected as TransportStopped
import javax.inject.Provider
import kotlinx.coroutines.flow.first

class Connected(
    private val pipes: PipeFactory,
    private val ctx: ConnectionStateContext,
    private val connecting: Provider<ConnectionState>,
    private val disconnected: Provider<ConnectionState>
) : ConnectionState {

    private val logger = LoggerFactory.createLogger("Connected")

    override suspend fun onTransportDisconnected() {
        logger.warn("Transport disconnected unexpectedly. Trying to reconnect...", null)
        ctx.switchState(connecting.get())
    }

    override suspend fun onApply() {
        // Reads a single current transport state. Only a stopped transport keeps this state; any
        // other value sends it to Connecting.
        val transportState = pipes.getPipe().toFlow().first()
        if (transportState != TransportStopped) {
            ctx.switchState(connecting.get())
        }
    }

    override suspend fun onDisconnected() {
        ctx.switchState(disconnected.get())
    }

    override suspend fun onError(t: Throwable) {
        logger.error("Error on transport in 'Connected' state. Trying to reconnect...", t)
        ctx.switchState(connecting.get())
    }

    override suspend fun onEnvironmentChanged() {
        logger.info("Selected environment changed. Trying to reconnect...")
        ctx.switchState(connecting.get())
    }
}
