package com.fenvetro.aurora.mobile.pipes.impl

import app.core.AuthAction
import app.core.PipestoneSession

internal class AuthenticatingAction<T : Any>(
    private val pipe: AuthenticatorPipe,
    private val session: PipestoneSession,
    private val action: AuthAction<T>,
    private val isSuccess: (T) -> Boolean,
) : AuthAction<T> {
    /**
     * The request goes to the login action made for the session connected when this was created.
     */
    override fun execute(request: Any, listener: AuthAction.AuthListener<T>) {
        pipe.logger.debug("Authenticating session: $session")
        action.execute(request, AuthenticatorListener(listener, isSuccess, pipe))
    }
}
