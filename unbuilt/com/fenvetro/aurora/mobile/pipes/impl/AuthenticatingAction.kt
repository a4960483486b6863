package com.fenvetro.aurora.mobile.pipes.impl

import com.fenvetro.aurora.mobile.pipes.coroutines.Action
import common.Endpoint
import common.LazyAction
import common.Message
import common.Session
import common.SessionWatcher

internal class AuthenticatingAction(
    private val pipe: AuthenticatorPipe,
    private val session: Session,
    private val watcher: SessionWatcher,
    private val provider: Endpoint,
    private val isSuccess: (Message) -> Boolean,
) : Action {
    /**
     * The request must be a Message; any other type throws ClassCastException.
     */
    override fun execute(request: Any, listener: Action.Listener) {
        val req = request as Message
        pipe.logger.debug("Authenticating session: $session with watcher: $watcher")
        // The performer is created lazily on execute, from the session captured at connect time.
        LazyAction { session.getOrCreatePerformer(provider) }.execute(req, AuthenticatorListener(listener, isSuccess, pipe, watcher))
    }
}
