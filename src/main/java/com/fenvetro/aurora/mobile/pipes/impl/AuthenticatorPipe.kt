/*
 * Publishes a SessionAuthenticator for the live session: onReceive builds one bound to the session
 * and pushes it to the registered callbacks, and onSend clears it. The AtomicReference is shared
 * with AuthenticatorListener, which also clears it after a successful login. A new callback gets
 * the current value replayed before it is registered.
 */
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

internal class AuthenticatorPipe : EmptyConnectionListener(), ResultSource<SessionAuthenticator> {
    val logger: Logger = LoggerFactory.createLogger(this::class.java.simpleName)
    private val listeners: CompositeListener<SessionAuthenticator> = CompositeListener()
    val currentAuthenticator = AtomicReference<SessionAuthenticator?>(null)

    override fun setCallback(listener: ResultSource.ResultCallback<SessionAuthenticator>) {
        // Replay comes first, so a subscriber arriving after connect still sees the authenticator;
        // if none is set, it waits for the next onReceive.
        currentAuthenticator.get()?.let { listener.onNext(it) }
        listeners.addListener(listener)
        // The callback receives its own disposer, and calling it unregisters the callback.
        listener.onSubscribe { listeners.removeListener(listener) }
    }

    override fun onReceive(session: PipestoneSession, spec: SessionSpec) {
        logger.debug("SessionAuthenticator is connected with session: $session")
        // Each connect creates a fresh authenticator bound to that session.
        val authenticator = object : SessionAuthenticator {
            override fun <T : Any> authenticate(action: AuthAction<T>, isSuccess: (T) -> Boolean): AuthAction<T> = AuthenticatingAction(this@AuthenticatorPipe, session, action, isSuccess)
        }
        currentAuthenticator.set(authenticator)
        listeners.onNext(authenticator)
    }

    override fun onSend(session: PipestoneSession, spec: SessionSpec) {
        logger.debug("SessionAuthenticator is disconnected")
        currentAuthenticator.set(null)
    }
}
