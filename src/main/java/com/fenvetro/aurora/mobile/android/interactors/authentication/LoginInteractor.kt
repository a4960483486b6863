/*
 * Signs a user in with one of three request kinds (credentials, SSO token or stored core session
 * key), then saves the session and reports it. Every login takes the same path through login(): it
 * resolves the selected account, runs the request with the caller's SessionAuthenticator, persists
 * the result to AuthRepo, AppConfigRepo and SessionRecorder, sends an analytics event, sets
 * error-report keys, and finally starts push token registration in the background.
 * loginViaSavedToken tries the stored core session key first and falls back to the stored SSO
 * token. AuthRepo and CurrentAccountInteractor are fetched through Providers on each use rather
 * than held.
 */
package com.fenvetro.aurora.mobile.android.interactors.authentication

import app.core.Analytics
import app.core.CashTypeMapper
import app.core.ErrorReporter
import app.core.LoginFirstEvent
import app.core.LoggerFactory
import app.core.LoginEvent
import app.core.PositionTypeMapper
import app.core.SessionAuthenticator
import app.core.SessionRecorder
import app.core.setCustomKeys
import app.core.toAnalyticsPlatformType
import com.fenvetro.aurora.mobile.android.utils.sha256
import com.fenvetro.aurora.mobile.android.utils.toHex
import com.fenvetro.aurora.mobile.android.errors.SessionExpiredException
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.interactors.CurrentUserInteractor
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor
import com.fenvetro.aurora.mobile.android.repos.AuthRepo
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.config.AppConfigRepo
import com.fenvetro.aurora.mobile.android.utils.isNull
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import java.util.concurrent.CancellationException
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Provider

/**
 * appScope is used only by registerPushToken, so push registration runs outside the caller's
 * coroutine and cannot delay or fail a login.
 */
class LoginInteractor(
    private val currentUserInteractor: CurrentUserInteractor,
    private val authRepoProvider: Provider<AuthRepo>,
    private val currentAccountProvider: Provider<CurrentAccountInteractor>,
    private val analytics: Analytics,
    private val appConfigRepo: AppConfigRepo,
    private val sharedConfig: SessionRecorder,
    private val pushTokenInteractor: PushTokenInteractor,
    private val errorReporter: ErrorReporter,
    private val loginRepo: LoginRepo,
    private val appScope: CoroutineScope
) {
    private val logger = LoggerFactory.createLogger("LoginInteractor")

    // 0 when no user is known or no account is stored
    private suspend fun getSelectedAccountId(): Int {
        return if (currentUserInteractor.currentUser == null) {
            0
        } else {
            // currentAccountProvider is resolved only when a user exists, and the id flow is read
            // once.
            currentAccountProvider.get().getId().first() ?: 0
        }
    }

    fun hasToken(): Flow<Boolean> {
        // Emits true for each stored value that is neither null nor blank, so a whitespace-only
        // token counts as no token.
        return authRepoProvider.get().authToken.get()
            .map { !(it as String?).isNullOrBlank() }
    }

    /**
     * tryLoginViaSavedCoreSessionKey catches this to fall back to the SSO token, while
     * loginViaSavedToken lets it reach its caller.
     */
    class NoTokenToLoginException : IllegalStateException()

    /**
     * isFirstLogin is true when no auth timestamp had been stored before this login was persisted.
     */
    data class PersistedLoginResult(
        val isFirstLogin: Boolean,
        val loginResult: LoginRepo.Result
    )

    private suspend fun logAnalytics(result: PersistedLoginResult): PersistedLoginResult = result.apply {
        val username = loginResult.userName.lowercase()
        /**
         * The analytics user id is the SHA-256 hex of the lowercased user name, so "Alice" and
         * "alice" give the same id and the plain name is not sent.
         */
        analytics.setUserId(username.toByteArray(Charsets.UTF_8).sha256().toHex(), null)
        /**
         * This read happens after persist has passed result.selectedAccountId to onPostLogin.
         */
        val accountData = currentAccountProvider.get().get().first()
        /**
         * Both events carry the same four account fields; only the event type depends on
         * isFirstLogin.
         */
        analytics.track(
            if (result.isFirstLogin) {
                LoginFirstEvent(
                    accPlatformType = accountData.platformType.toAnalyticsPlatformType(),
                    accCashType = CashTypeMapper.toAnalyticsCashType(accountData.cashType),
                    positionType = PositionTypeMapper.toAnalyticsPositionType(accountData.positionType),
                    accId = accountData.key.id.toString(),
                )
            } else {
                LoginEvent(
                    accPlatformType = accountData.platformType.toAnalyticsPlatformType(),
                    accCashType = CashTypeMapper.toAnalyticsCashType(accountData.cashType),
                    positionType = PositionTypeMapper.toAnalyticsPositionType(accountData.positionType),
                    accId = accountData.key.id.toString(),
                )
            }
        )
    }

    private fun reportUserKeys(result: PersistedLoginResult): PersistedLoginResult = result.apply {
        // Later error reports then carry this session's user id, core session id and first-login
        // flag.
        errorReporter.setCustomKeys(
            "user_id" to loginResult.userId,
            "core_session_id" to loginResult.coreSessionId,
            "is_first_login" to result.isFirstLogin.toString()
        )
    }

    private suspend fun login(
        request: LoginRepo.Request,
        sessionAuthenticator: SessionAuthenticator
    ) {
        // This label is used only in log messages.
        val requestType = when (request) {
            is LoginRepo.Request.Credentials -> "Credentials"
            is LoginRepo.Request.SsoToken -> "SsoToken"
            is LoginRepo.Request.CoreSessionKey -> "CoreSessionKey"
        }
        val result: LoginRepo.Result = try {
            // Resolved before the request so it can be attached to it; 0 when no user or account
            // is known.
            val selectedAccountId: Int = getSelectedAccountId()
            // The SSO token is left out of the log, and credentials log only the login name, not
            // the password.
            val requestInfo: String = when (request) {
                is LoginRepo.Request.Credentials -> " User: ${request.login}"
                is LoginRepo.Request.CoreSessionKey -> " Core session ID: ${request.keyId}"
                is LoginRepo.Request.SsoToken -> ""
            }
            logger.info("Auth via $requestType started.$requestInfo, Selected Account ID: $selectedAccountId")
            // Runs in the scope of Request's companion object so its withAccount extension can
            // attach the account id before execute.
            LoginRepo.Request.run { request.withAccount(selectedAccountId) }
                .execute(sessionAuthenticator)
                .also {
                    logger.info("Auth via $requestType has finished successfully")
                }
        } catch (e: ApiException) {
            // API and IO failures are logged and rethrown unchanged; other exception types
            // propagate without a log line here.
            logger.error("Auth via $requestType has failed with API error", e)
            throw e
        } catch (e: IOException) {
            logger.error("Auth via $requestType has failed with IO error", e)
            throw e
        }
        // Order matters: persist updates the user, the session and the account before logAnalytics
        // reads the account, and nothing is persisted if the request threw.
        reportUserKeys(logAnalytics(persist(result)))
        // Reached only after a successful persist; it launches and returns without waiting.
        registerPushToken()
    }

    suspend fun loginWithCredentials(
        username: String,
        password: String,
        sessionAuthenticator: SessionAuthenticator
    ) = login(
        loginRepo.credentials(username, password),
        sessionAuthenticator
    )

    suspend fun loginWithSsoToken(
        token: String,
        sessionAuthenticator: SessionAuthenticator
    ) = login(
        loginRepo.ssoToken(token),
        sessionAuthenticator
    )

    /**
     * May throw NoTokenToLoginException when neither saved credential exists, or any failure of
     * the SSO login.
     */
    internal suspend fun loginViaSavedToken(sessionAuthenticator: SessionAuthenticator) {
        // A true result means the core session key login fully succeeded, so the SSO token is not
        // tried.
        if (!tryLoginViaSavedCoreSessionKey(sessionAuthenticator)) {
            logger.info("Couldn't authorize with stored CoreSessionKey. Falling back to auth via SsoToken")
            val authRepo = authRepoProvider.get()
            // Only a null stored token throws here; a blank one is still sent.
            val token: String = authRepo.authToken.get().first() as String?
                ?: throw NoTokenToLoginException()
            try {
                login(
                    loginRepo.ssoToken(token),
                    sessionAuthenticator
                )
            } catch (e: SessionExpiredException) {
                logger.error(
                    "Auth via SsoToken has failed with SessionExpiredException error. Clearing stored SsoToken and CoreSessionKey",
                    e
                )
                // clearAuthData runs before the rethrow, so the next attempt does not reuse the
                // expired data.
                authRepoProvider.get().clearAuthData()
                throw e
            }
        }
    }

    private suspend fun persist(result: LoginRepo.Result): PersistedLoginResult {
        currentUserInteractor.updateUser(result.userName)
        return authRepoProvider.get().run {
            // This must be read before authTimestamp is set below; otherwise every login would
            // look like a repeat login.
            val isFirstLogin = authTimestamp.get().isNull().first()
            authToken.set(result.token)
            authTimestamp.set(result.loginTime)
            // A key is stored only when coreSessionId parses as an Int and coreSessionCode is not
            // blank; for example, id "42" with a blank code stores nothing and leaves any older
            // key as it was.
            result.coreSessionId.toIntOrNull()?.takeIf { result.coreSessionCode.isNotBlank() }?.let { id ->
                coreSessionKey.set(
                    AuthRepo.CoreSessionKey(
                        id = id,
                        code = result.coreSessionCode
                    )
                )
            }
            currentAccountProvider.get().onPostLogin(result.selectedAccountId)
            appConfigRepo.isSsoEnabled.set(false)
            appConfigRepo.setLastLogin(result.userName)
            // Auto-login is enabled only when the server returned a token.
            appConfigRepo.isAutoLogin.set(result.token != null)
            appConfigRepo.isLoggedIn.set(true)
            appConfigRepo.hasSeenOnboarding.set(true)
            // These SessionRecorder flags are set to true on every login, whatever isFirstLogin or
            // the result holds.
            sharedConfig.setFirstLogin(true)
            sharedConfig.setSsoEnabled(true)
            sharedConfig.setCoreSessionSynced(true)
            sharedConfig.setLoggedIn(true)
            PersistedLoginResult(
                isFirstLogin = isFirstLogin,
                loginResult = result
            ).also {
                logger.info("User auth info: user ID: ${it.loginResult.userId}, user login: ${it.loginResult.userName}, core session ID: ${it.loginResult.coreSessionId}, selected account ID: ${it.loginResult.selectedAccountId}, is first login: ${it.isFirstLogin}")
            }
        }
    }

    private fun registerPushToken() {
        appScope.launch {
            try {
                pushTokenInteractor.registerPushToken()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                errorReporter.onError(e)
            }
        }
    }

    /**
     * Returns true only when the stored key login succeeded, and false tells loginViaSavedToken to
     * fall back; exception types not caught below propagate.
     */
    private suspend fun tryLoginViaSavedCoreSessionKey(sessionAuthenticator: SessionAuthenticator): Boolean {
        return try {
            // firstOrNull and the nullable cast turn a missing or null key into
            // NoTokenToLoginException, which is handled below as an ordinary miss.
            val coreSessionKey: AuthRepo.CoreSessionKey = authRepoProvider.get().coreSessionKey.get().firstOrNull() as AuthRepo.CoreSessionKey?
                ?: throw NoTokenToLoginException()
            login(
                loginRepo.coreSessionKey(coreSessionKey.id, coreSessionKey.code),
                sessionAuthenticator
            )
            true
        } catch (e: NoTokenToLoginException) {
            logger.info("No CoreSessionKey has been found in local storage")
            false
        } catch (e: SessionExpiredException) {
            logger.warn(
                "Auth via CoreSessionKey has failed with SessionExpiredException error. Clearing stored CoreSessionKey",
                e
            )
            // Only the core session key is cleared; the stored SSO token stays for the fallback.
            authRepoProvider.get().coreSessionKey.set(null)
            false
        } catch (e: ApiException) {
            logger.error(
                "Auth via CoreSessionKey has failed with API error. Highly likely that smth wrong with core session key" +
                        "Clearing stored CoreSessionKey.",
                e
            )
            // An API error is treated like an expired session: the key is dropped so it is not
            // retried.
            authRepoProvider.get().coreSessionKey.set(null)
            false
        } catch (e: IOException) {
            // Unlike the cases above, a transport error leaves the stored key in place, reports
            // the error and still falls back to the SSO token.
            logger.error("Auth via CoreSessionKey has failed with transport error.", e)
            errorReporter.onError(e)
            false
        }
    }
}
