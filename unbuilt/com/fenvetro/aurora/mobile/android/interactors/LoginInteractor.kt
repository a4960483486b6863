/*
 * Logs a user in or out against the server and stores the resulting session. Credential and token
 * logins both go through loginWithAuthData, which sends a LoginRequestTO through a pipe, registers
 * the push token, and builds a Result from keyed entries of the returned permissions. persist then
 * writes that Result to the user, auth, account and config stores and sends analytics.
 * loginViaSavedToken reuses the stored token and clears it when the session has expired, while
 * logout clears the token, unregisters push and resets the connection.
 */
package com.fenvetro.aurora.mobile.android.interactors

import com.fenvetro.aurora.mobile.android.errors.SessionExpiredException
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.utils.toResult
import com.fenvetro.aurora.mobile.android.utils.hasValue
import com.fenvetro.aurora.mobile.android.utils.toHex
import com.fenvetro.aurora.mobile.android.utils.toMD5
import com.fenvetro.aurora.mobile.pipes.coroutines.send
import com.fenvetro.aurora.mobile.pipes.errors.PipeErrorException
import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSSOTokenTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO

import kotlinx.coroutines.flow.first

import app.core.AnalyticsTracker
import shared.AppConfig
import shared.AuthRepo
import shared.ErrorReporter
import shared.InstanceProvider
import shared.LoginAction
import shared.LoginEvent
import shared.PipeFactory
import shared.RememberedLoginEvent

class LoginInteractor(
    private val pipeFactory: PipeFactory,
    private val connectionInteractor: ConnectionInteractor,
    private val userInter: CurrentUserInteractor,
    private val authRepo: InstanceProvider<AuthRepo>,
    private val accountsRepo: InstanceProvider<AccountsRepo>,
    private val analytics: AnalyticsTracker,
    private val appConfig: AppConfig,
    private val pushTokenInteractor: PushTokenInteractor,
    private val reporter: ErrorReporter,
) {
    /**
     * Session data taken from one login response. token and validUntil may be null, and userKey
     * falls back to the user name.
     */
    data class Result(
        val userName: String,
        val userKey: String,
        val token: String?,
        val validUntil: Long?,
        val selectedAccount: Int,
        val loginTime: Long,
    )

    /**
     * The stored account choice is read only when a current user is set; otherwise
     * loginWithAuthData sends account id 0.
     */
    private suspend fun fetchSelectedAccountId(): Int? =
        if (userInter.currentUser() != null) {
            accountsRepo.get().selectedAccountId().get().first()
        } else {
            null
        }

    suspend fun loginWithCredentials(login: String, password: String) {
        persist(loginWithAuthData(CredentialsTO(login, password)))
    }

    suspend fun loginWithToken(token: String) {
        try {
            loginWithAuthData(CoreSSOTokenTO(token))
        } catch (e: PipeErrorException) {
            // A pipe error with this code is wrapped in SessionExpiredException so
            // loginViaSavedToken can catch it. Any other pipe error is rethrown unchanged.
            if (e.code == "error_session_expired") {
                throw SessionExpiredException(e)
            }
            throw e
        }.let { persist(it.copy(token = it.token ?: token)) } // keep the used token when the server returns none
    }

    suspend fun loginViaSavedToken() {
        // error() throws IllegalStateException when no token is stored, before any request is
        // sent.
        val token = authRepo.get().authToken().get().first() ?: error("No saved auth token")
        try {
            loginWithToken(token)
        } catch (e: SessionExpiredException) {
            // The stored token is cleared only on expiry, so later attempts do not resend it.
            // Other failures keep the token.
            authRepo.get().authToken().set(null)
            throw e
        }
    }

    suspend fun logout() {
        authRepo.get().authToken().set(null)
        // A PipeException from unregister propagates and skips resetConnection, although the token
        // is already cleared. Any other failure is only reported, and logout goes on.
        try {
            pushTokenInteractor.unregister()
        } catch (e: PipeException) {
            throw e
        } catch (e: Throwable) {
            reporter.report(e)
        }
        connectionInteractor.resetConnection()
    }

    private suspend fun loginWithAuthData(auth: AbstractAuthorizationDataTO): Result {
        val accountKeyTO = AccountKeyTO(fetchSelectedAccountId() ?: 0, "")
        val request = LoginRequestTO(auth, accountKeyTO)
        // LoginResultTO::isSuccessful is handed to the pipe together with the login action.
        val pipe = pipeFactory.create(LoginAction.INSTANCE, LoginResultTO::isSuccessful)
        val result = pipe.send(request)
        val loginResult = result.toResult { error }

        // Push registration runs only after the send has returned. A PipeException here ends the
        // login before persist runs, while any other failure is only reported.
        try {
            pushTokenInteractor.register()
        } catch (e: PipeException) {
            throw e
        } catch (e: Throwable) {
            reporter.report(e)
        }

        // toLong and toInt throw NumberFormatException on non-numeric text. validUntil is parsed
        // only when its entry is present.
        return Result(
            userName = loginResult.permissions.lookup(".user_name"),
            userKey = loginResult.permissions.lookup("user_key") ?: loginResult.permissions.lookup(".user_name"),
            token = loginResult.permissions.lookup(".core_sso_token"),
            validUntil = loginResult.permissions.lookup(".core_sso_token_valid_util")?.toLong(),
            selectedAccount = loginResult.permissions.lookup(".selected_account").toInt(),
            loginTime = System.currentTimeMillis(),
        )
    }

    private suspend fun persist(session: Result) {
        userInter.setCurrentUser(session.userName)

        // The login-time flag is read before the new token and time are written, so it reflects
        // the state from before this login and selects the analytics event below.
        val remember = authRepo.get().let { repo ->
            repo.loginTime().get().hasValue().first().also {
                repo.authToken().set(session.token)
                repo.loginTime().set(session.loginTime)
            }
        }

        val accounts = accountsRepo.get()
        accounts.selectedAccountId().set(session.selectedAccount)
        appConfig.loginResetFlag().set(false)

        // Lowercasing before hashing makes the id ignore case, so "Alice" and "alice" hash the
        // same.
        val idMD5 = session.userKey
            .lowercase()
            .toByteArray()
            .toMD5()
            .toHex()

        // analytics only receives a hash of the user key
        analytics.setUserId(idMD5, null)

        // The current account is read after selectedAccountId was set above, so the event
        // describes the account from this login.
        accounts.currentAccount().first().also {
            if (remember) {
                analytics.track(
                    RememberedLoginEvent(
                        accountName = it.accountName,
                        accountType = it.accountType,
                        accountNumber = it.accountKey.id.toString()
                    )
                )
            } else {
                analytics.track(
                    LoginEvent(
                        accountName = it.accountName,
                        accountType = it.accountType,
                        accountNumber = it.accountKey.id.toString()
                    )
                )
            }
        }
    }
}
