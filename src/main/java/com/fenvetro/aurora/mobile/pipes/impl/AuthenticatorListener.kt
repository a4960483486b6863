/*
 * Wraps the listener of a login action so that logging and outcome handling happen around results
 * reaching the caller. Every callback is forwarded to the wrapped listener, and a response that
 * passes isSuccess also clears the pipe's current authenticator.
 */
package com.fenvetro.aurora.mobile.pipes.impl

import app.core.AuthAction
import app.core.DisposableResource
import com.fenvetro.aurora.mobile.pipes.errors.AuthInterruptedException
import com.fenvetro.aurora.mobile.pipes.errors.ResponseLostException

internal class AuthenticatorListener<T : Any>(
    private val listener: AuthAction.AuthListener<T>,
    private val isSuccess: (T) -> Boolean,
    private val pipe: AuthenticatorPipe,
) : AuthAction.AuthListener<T> {
    override fun onSubscribe(disposable: DisposableResource) {
        pipe.logger.debug("Transport authentication onSubscribe")
        listener.onSubscribe(disposable)
    }

    override fun onError(e: Throwable) {
        pipe.logger.error("Transport authentication failed", e)
        // A login whose session ended unanswered is an interrupted authentication, which Authorized
        // takes as a failed restore rather than as an unexpected error.
        listener.onError(if (e is ResponseLostException) AuthInterruptedException(e) else e)
    }

    override fun onResponse(resp: T) {
        handleResponse(resp)
    }

    private fun handleResponse(resp: T) {
        // The caller sees the response before the authenticator is cleared, whether or not the
        // response counts as success.
        listener.onResponse(resp)
        if (isSuccess(resp)) {
            pipe.logger.debug("Transport successfully authenticated")
            // Once authenticated, later setCallback subscribers of the pipe no longer get this
            // session's authenticator replayed.
            pipe.currentAuthenticator.set(null)
        } else {
            pipe.logger.warn("Transport authentication error: $resp", null)
        }
    }
}
