/*
 * Keeps the latest connection state and broadcasts it to subscribers. attachClient moves one
 * shared listener onto a new ApiClient and publishes a starting state. After that, client
 * callbacks become Connected, Disconnected or Error states, each stored atomically and pushed to
 * every registered callback. attachClient must run before setCallback, because reading the state
 * any earlier throws.
 */
package com.fenvetro.aurora.mobile.pipes.impl

import app.core.ApiClient
import app.core.CompositeListener
import app.core.ConnectionListener.EmptyConnectionListener
import app.core.LoggerFactory
import app.core.ResultSource
import app.core.ResultSource.ResultCallback
import app.core.PipestoneSession
import app.core.SessionSpec
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.pipes.ConnectionState
import com.fenvetro.aurora.mobile.pipes.errors.PipeBrokenException
import com.fenvetro.aurora.mobile.pipes.errors.SessionClosedOnRemoteSideException
import com.fenvetro.pipestone.api.util.ErrorTO
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

class ConnectionPipe : ResultSource<ConnectionState> {

    private val logger = LoggerFactory.createLogger("ConnectionPipe")
    private val stateListeners = CompositeListener<ConnectionState>()
    private val connectionState: AtomicReference<ConnectionState?> = AtomicReference()
    /**
     * Throws until attachClient or a client event has stored a state.
     */
    val currentState
        get() = connectionState.get() ?: throw IllegalStateException("This ConnectionPipe doesn't have any current connection state yet")

    private var currentClient: ApiClient? = null

    /**
     * Sends the stored state before registering, so a new listener starts from it; disposing the
     * handed resource unregisters the listener.
     */
    override fun setCallback(listener: ResultCallback<ConnectionState>) {
        listener.onNext(currentState)
        stateListeners.addListener(listener)
        listener.onSubscribe { stateListeners.removeListener(listener) }
    }

    /**
     * The old client is unhooked, and the starting state is published before the new client is
     * hooked, so client events can only follow it.
     */
    fun attachClient(client: ApiClient, state: ConnectionState) {
        currentClient?.removeListener(clientListener)
        currentClient = client
        state(state)
        client.addListener(clientListener)
    }

    /**
     * The value is stored before notifying, so a listener reading currentState inside onNext sees
     * the new value.
     */
    private fun state(state: ConnectionState) {
        connectionState.set(state)
        stateListeners.onNext(state)
    }

    /**
     * The same instance is reused for every attached client, and it is built after logger is set.
     */
    private val clientListener = ConnectionStateListener(logger, ::state)

    private class ConnectionStateListener(
            private val logger: Logger,
            private val onStateChanged: (ConnectionState) -> Unit
    ) : EmptyConnectionListener() {

        private fun notifyState(state: ConnectionState) {
            logger.debug("Connection state changed to: $state")
            onStateChanged(state)
        }

        override fun onConnect(spec: SessionSpec?) =
                logger.debug("onServerUnavailable: spec: $spec")

        // onSend publishes Disconnected, while onReceive below publishes Connected.
        override fun onSend(session: PipestoneSession?, spec: SessionSpec?) {
            logger.debug("onDisconnected: session: $session; spec: $spec")
            notifyState(ConnectionState.Disconnected)
        }

        override fun onReceive(session: PipestoneSession?, spec: SessionSpec?) {
            logger.debug("onConnected: session: $session; spec: $spec")
            notifyState(ConnectionState.Connected)
        }

        // The error carries only a code, so its message reads "[code]: connection_failed,
        // [message]: null".
        override fun onClose() {
            logger.debug("onConnectionFailed")
            notifyState(ConnectionState.Error(PipeBrokenException(code = "connection_failed")))
        }

        override fun onError(error: ErrorTO) {
            logger.debug("onSessionClosedOnRemoteSide: $error")
            notifyState(ConnectionState.Error(SessionClosedOnRemoteSideException(error)))
        }

        // onConnect, onTimeout and onException only log and leave the state unchanged.
        override fun onTimeout() =
                logger.debug("onSessionStopped")

        override fun onException(spec: SessionSpec?, reason: Exception) =
                logger.debug("onConnectionAttemptFailed: spec: $spec", reason)

        // Every Error state built by this listener carries a PipeBrokenException or one of its
        // subclasses.
        override fun onIoError(spec: SessionSpec?, reason: IOException) {
            logger.debug("onConnectionTerminated: spec: $spec", reason)
            notifyState(ConnectionState.Error(PipeBrokenException(reason)))
        }

        override fun onThrowable(error: Throwable) {
            logger.debug("onUnexpectedError", error)
            notifyState(ConnectionState.Error(PipeBrokenException(error)))
        }
    }
}
