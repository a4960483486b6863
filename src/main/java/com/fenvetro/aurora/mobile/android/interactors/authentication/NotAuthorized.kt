package com.fenvetro.aurora.mobile.android.interactors.authentication

import app.core.SessionAuthenticator
import javax.inject.Provider

/**
 * No user is logged in. A new session's authenticator moves the app to AuthorizationPending, where
 * the login screens can log in with it.
 */
class NotAuthorized(
    private val ctx: AuthStateContext,
    private val authPending: Provider<AuthorizationPending>
) : ChromeState {

    override suspend fun onAuthRequired(authenticator: SessionAuthenticator) {
        ctx.switchState(authPending.get().withAuthenticator(authenticator))
    }

    override fun activate() {
    }
}
