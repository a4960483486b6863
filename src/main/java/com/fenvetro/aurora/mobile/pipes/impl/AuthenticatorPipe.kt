package com.fenvetro.aurora.mobile.pipes.impl

import com.fenvetro.aurora.mobile.log.Logger
import java.util.concurrent.atomic.AtomicReference
import app.core.AuthAction
import app.core.CompositeListener
import app.core.ConnectionListener.EmptyConnectionListener
import app.core.SessionAuthenticator
import app.core.LoggerFactory
import app.core.PipestoneSession
import app.core.ResultSource
import app.core.SessionSpec

/**
 * Holds at most one Authenticator per connected session and hands it to subscribers.
 */
internal class AuthenticatorPipe : EmptyConnectionListener(), ResultSource {
    val logger: Logger = LoggerFactory.createLogger(this::class.java.simpleName)
    private val listeners: CompositeListener = CompositeListener()
    val currentAuthenticator = AtomicReference<SessionAuthenticator?>(null)

    override fun setCallback(listener: ResultSource.ResultCallback) {
        // Late subscribers get the current authenticator first, then later ones as they are
        // published.
        currentAuthenticator.get()?.let { listener.onNext(it) }
        listeners.addListener(listener)
        // Disposing the subscription unregisters the listener.
        listener.onSubscribe { listeners.removeListener(listener) }
    }

    override fun onReceive(session: PipestoneSession, spec: SessionSpec) {
        logger.debug("SessionAuthenticator is connected with session: $session")
        // Each connect creates a fresh authenticator bound to that session.
        val authenticator = object : SessionAuthenticator {
            override fun authenticate(action: AuthAction, isSuccess: (Any) -> Boolean): AuthAction = AuthenticatingAction(this@AuthenticatorPipe, session, action, isSuccess)
        }
        currentAuthenticator.set(authenticator)
        listeners.onNext(authenticator)
    }

    override fun onSend(session: PipestoneSession, spec: SessionSpec) {
        logger.debug("SessionAuthenticator is disconnected")
        // After disconnect, new subscribers receive nothing until the next connect.
        currentAuthenticator.set(null)
    }
}
