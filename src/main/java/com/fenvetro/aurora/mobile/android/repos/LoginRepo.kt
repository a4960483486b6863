/*
 * Builds and runs login requests against the shared AuthApi. Factory methods create a Request
 * subclass for a core session key, for credentials, or for an SSO token. Optionally, withAccount
 * sets the account key on the request. Then execute sends the authorization data and that key
 * through the SessionAuthenticator and maps the returned permissions into a Result. The subclasses
 * differ only in their payload, how they translate ApiException, and whether the token falls back
 * to the one sent.
 */
package com.fenvetro.aurora.mobile.android.repos

import com.fenvetro.aurora.mobile.android.errors.SessionExpiredException
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSessionKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO
import com.fenvetro.mobile.dxplatform.api.authentication.SSOTokenTO
import app.core.AuthApi
import app.core.SessionAuthenticator
import app.core.awaitResponse

/**
 * Repository that provides some default implementations of login requests.
 */
class LoginRepo(
    private val authApi: AuthApi
) {

    /**
     * Session data built by toSession from the login permissions; loginTime is the device clock at
     * mapping time, not a server value.
     */
    data class Result(
        val userName: String,
        val userKey: String,
        val userId: String,
        val token: String?,
        val validUntil: Long?,
        val selectedAccountId: Int,
        val loginTime: Long,
        val coreSessionId: String,
        val coreSessionCode: String,
        val tradingViewEnabled: Boolean,
        val positionCloseByEnabled: Boolean
    )

    /**
     * Request for logging in.
     */
    sealed class Request(
        protected val authApi: AuthApi
    ) {

        /**
         * Account key to select, [AccountKeyTO.EMPTY] if the request is executed in the default account.
         */
        var accountKey: AccountKeyTO = AccountKeyTO.DEFAULT4
            /**
             * Only withAccount can change this, so it must run before execute for the chosen
             * account to reach the request.
             */
            private set

        abstract fun authorizationData(): AbstractAuthorizationDataTO

        /**
         * Every field except loginTime comes from one permission map, so subclasses can override
         * this to adjust single fields after calling super, as SsoToken does with the token.
         */
        protected open fun toSession(result: LoginResultTO): Result {
            val permissions = result.permissions
            // The user key falls back to the user name when absent. The boolean flags use Kotlin
            // toBoolean, so "TRUE" gives true and "yes" gives false. For CLOSE_BY_ENABLED, a
            // missing or blank value gives true and "false" gives false.
            return Result(
                userName = permissions.getValueByKey(".user_name"),
                userKey = permissions.getValueByKey("user_key")
                    ?: permissions.getValueByKey(".user_name"),
                userId = permissions.getValueByKey("user_id"),
                token = permissions.getValueByKey(".core_sso_token"),
                validUntil = permissions.getValueByKey(".core_sso_token_valid_util")
                    ?.toLong(),
                selectedAccountId = permissions.getValueByKey(".selected_account").toInt(),
                loginTime = System.currentTimeMillis(),
                coreSessionId = permissions.getValueByKey(".dx_session_id"),
                coreSessionCode = permissions.getValueByKey(".dx_session_code"),
                tradingViewEnabled = permissions.getValueByKey("TRADING_VIEW_ENABLED")
                    .toBoolean(),
                // Enabled unless the permission holds a non-blank value
                positionCloseByEnabled = permissions.getValueByKey("CLOSE_BY_ENABLED")
                    .let { if (it.isNullOrBlank()) true else it.toBoolean() }
            )
        }

        /**
         * The account key is read when execute runs, so a later withAccount call does not affect a
         * request already sent.
         */
        open suspend fun execute(authenticator: SessionAuthenticator): Result {
            val request = LoginRequestTO(
                authorizationData(),
                accountKey
            )
            // The login call is wrapped by the authenticator before it is awaited with the request
            // body; failures surface as exceptions rather than as a Result.
            val loginResult = authenticator.authenticate(authApi.login())
                .awaitResponse(request)
            return toSession(loginResult)
        }

        /**
         * Login request with a core session key.
         */
        class CoreSessionKey(
            val keyId: Int,
            private val code: String,
            authApi: AuthApi,
        ) : Request(authApi) {

            override fun authorizationData() = CoreSessionKeyTO(
                keyId,
                code,
            )

            /**
             * Every ApiException, whatever its error code, is rethrown as SessionExpiredException
             * with the original error kept as its cause.
             */
            override suspend fun execute(authenticator: SessionAuthenticator): Result {
                try {
                    return super.execute(authenticator)
                } catch (error: ApiException) {
                    throw SessionExpiredException(error)
                }
            }
        }

        /**
         * Login request with user name and password combination.
         */
        class Credentials(
            val login: String,
            private val password: String,
            authApi: AuthApi,
        ) : Request(authApi) {

            override fun authorizationData(): AbstractAuthorizationDataTO = CredentialsTO(
                login,
                password,
            )

            /**
             * No error translation happens here, so ApiException from a credentials login reaches
             * the caller unchanged.
             */
            override suspend fun execute(authenticator: SessionAuthenticator): Result =
                super.execute(authenticator)
        }

        /**
         * Login request with Single Sign On token.
         */
        class SsoToken(
            private val token: String,
            authApi: AuthApi,
        ) : Request(authApi) {

            override fun authorizationData() = SSOTokenTO(
                token,
            )

            override suspend fun execute(authenticator: SessionAuthenticator): Result {
                try {
                    return super.execute(authenticator)
                } catch (error: ApiException) {
                    // Only the error_session_expired code becomes SessionExpiredException; any
                    // other ApiException is rethrown as is.
                    when (error.errorCode) {
                        "error_session_expired" -> throw SessionExpiredException(error)
                        else -> throw error
                    }
                }
            }

            /**
             * If the server returns no SSO token, the token this request was built with is kept in
             * the Result.
             */
            override fun toSession(result: LoginResultTO): Result {
                val response = super.toSession(result)
                return response.copy(token = response.token ?: token)
            }
        }

        companion object {

            /**
             * Sets the account key with the given [accountId] on this request and returns it.
             */
            fun Request.withAccount(accountId: Int): Request {
                // This changes the receiver itself rather than a copy, so calls can be chained;
                // withAccount(5) sets the key to account 5 with an empty string part.
                return apply {
                    accountKey = AccountKeyTO(accountId, "")
                }
            }
        }
    }

    /**
     * All three factories pass the repository's AuthApi, so every request built here uses the same
     * API instance.
     */
    fun coreSessionKey(keyId: Int, code: String): Request.CoreSessionKey = Request.CoreSessionKey(
        keyId = keyId,
        code = code,
        authApi = authApi,
    )

    fun credentials(login: String, password: String): Request.Credentials = Request.Credentials(
        login = login,
        password = password,
        authApi = authApi,
    )

    fun ssoToken(token: String): Request.SsoToken = Request.SsoToken(
        token = token,
        authApi = authApi,
    )
}
