package com.fenvetro.aurora.mobile.android.interactors.authentication

import app.core.SessionAuthenticator

/**
 * A state of the user's authentication (NotAuthorized, AuthorizationPending, Authorized).
 * AuthStateContext hands each new session's authenticator to the current state; activate is the
 * logout: back to NotAuthorized with the session dropped.
 */
sealed interface ChromeState {
    suspend fun onAuthRequired(authenticator: SessionAuthenticator)

    fun activate()
}
