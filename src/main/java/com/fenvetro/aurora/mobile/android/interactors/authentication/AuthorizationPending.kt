/*
 * Keeps the authenticator most recently set by onAuthRequired or withAuthenticator and passes it
 * to one of three LoginInteractor calls. Only after that call returns does it clear the
 * authenticator and switch to Authorized.
 */
package com.fenvetro.aurora.mobile.android.interactors.authentication

import app.core.PipeFactory
import app.core.SessionAuthenticator
import javax.inject.Provider

/**
 * Pending authorization state: keeps the registered authenticator until one of the login calls
 *  succeeds, then it proceeds to the Authorized state.
 */
class AuthorizationPending(
    private val ctx: AuthStateContext,
    private val notAuthorized: Provider<NotAuthorized>,
    private val authorized: Provider<Authorized>,
    private val pipes: PipeFactory,
    private val loginInteractor: LoginInteractor
) : ChromeState {

    private var authenticator: SessionAuthenticator? = null

    override suspend fun onAuthRequired(authenticator: SessionAuthenticator) {
        this.authenticator = authenticator
    }

    override fun activate() {
        ctx.switchState(notAuthorized.get())
        pipes.disconnect(true)
    }

    suspend fun loginWithCredentials(
        username: String,
        password: String
    ) {
        // getAuthenticator runs while the arguments are built, so with no authenticator registered
        // an IllegalStateException is thrown before any login attempt. If the login itself throws,
        // completeAuthorization is skipped and the authenticator is kept for a retry.
        loginInteractor.loginWithCredentials(
            username,
            password,
            getAuthenticator()
        )
        completeAuthorization()
    }

    suspend fun loginWithUsername(username: String) {
        loginInteractor.loginWithSsoToken(
            username,
            getAuthenticator()
        )
        completeAuthorization()
    }

    suspend fun loginViaSavedToken() {
        loginInteractor.loginViaSavedToken(getAuthenticator())
        completeAuthorization()
    }

    private fun completeAuthorization() {
        authenticator = null
        ctx.switchState(authorized.get())
    }

    private fun getAuthenticator(): SessionAuthenticator {
        return checkNotNull(authenticator) { "No authenticator registered yet" }
    }

    /**
     * Returns this so that Authorized can store the authenticator and switch to this state in one
     * expression.
     */
    fun withAuthenticator(authenticator: SessionAuthenticator): AuthorizationPending {
        this.authenticator = authenticator
        return this
    }
}
