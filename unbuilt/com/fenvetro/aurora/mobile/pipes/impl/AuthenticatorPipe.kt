package com.fenvetro.aurora.mobile.pipes.impl

import com.fenvetro.aurora.mobile.log.Logger
import java.util.concurrent.atomic.AtomicReference
import com.fenvetro.aurora.mobile.pipes.coroutines.Action
import common.Authenticator
import common.ConnectionSpec
import common.Endpoint
import common.ListenerRegistry
import app.core.LoggerFactory
import common.Message
import common.Pipe
import common.Session
import common.SessionListener
import common.SessionWatcher

/**
 * Holds at most one Authenticator per connected session and hands it to subscribers.
 */
internal class AuthenticatorPipe : Pipe, SessionListener {
    val logger: Logger = LoggerFactory.getLogger(this::class.java.simpleName)
    private val listeners: ListenerRegistry = ListenerRegistry()
    val currentAuthenticator = AtomicReference<Authenticator?>(null)

    override fun subscribe(listener: Pipe.Listener) {
        // Late subscribers get the current authenticator first, then later ones as they are
        // published.
        currentAuthenticator.get()?.let { listener.onNext(it) }
        listeners.add(listener)
        // Disposing the subscription unregisters the listener.
        listener.onSubscribe { listeners.remove(listener) }
    }

    override fun onConnected(watcher: SessionWatcher, session: Session, spec: ConnectionSpec) {
        logger.debug("SessionAuthenticator is connected with watcher: $watcher and session: $session")
        // Each connect creates a fresh authenticator bound to that session and watcher.
        val authenticator = object : Authenticator {
            override fun auth(provider: Endpoint, isSuccess: (Message) -> Boolean): Action = AuthenticatingAction(this@AuthenticatorPipe, session, watcher, provider, isSuccess)
        }
        currentAuthenticator.set(authenticator)
        listeners.publish(authenticator)
    }

    override fun onDisconnected(session: Session, spec: ConnectionSpec) {
        logger.debug("SessionAuthenticator is disconnected")
        // After disconnect, new subscribers receive nothing until the next connect.
        currentAuthenticator.set(null)
    }
}
