package com.fenvetro.aurora.mobile.pipes.impl

import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import com.fenvetro.aurora.mobile.pipes.coroutines.Action
import common.Disposable
import common.Message
import common.SessionWatcher

internal class AuthenticatorListener(
    private val listener: Action.Listener,
    private val isSuccess: (Message) -> Boolean,
    private val pipe: AuthenticatorPipe,
    private val watcher: SessionWatcher,
) : Action.Listener {
    override fun onSubscribe(disposable: Disposable) {
        pipe.logger.debug("Transport authentication onSubscribe")
        listener.onSubscribe(disposable)
    }

    override fun onError(e: PipeException) {
        pipe.logger.error("Transport authentication failed", e)
        listener.onError(e)
    }

    override fun onResponse(resp: Any) {
        // A response that is not a Message throws ClassCastException.
        handleResponse(resp as Message)
    }

    private fun handleResponse(resp: Message) {
        // The caller gets every response, successful or not, before the success check runs.
        listener.onResponse(resp)
        if (isSuccess(resp)) {
            pipe.logger.debug("Transport successfully authenticated. Reported to: $watcher")
            watcher.onAuthenticated()
            // Clearing the authenticator after success means later subscribers are not offered a
            // used one.
            pipe.currentAuthenticator.set(null)
        } else {
            pipe.logger.warn("Transport authentication error: $resp")
        }
    }
}
