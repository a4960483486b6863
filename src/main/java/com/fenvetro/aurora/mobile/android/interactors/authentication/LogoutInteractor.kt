/*
 * Logs the user out: it clears stored auth data, resets the passcode, turns biometrics off and
 * refreshes the auth state, then removes the push token. Token removal passes API and IO failures
 * up and only reports any other error.
 */
package com.fenvetro.aurora.mobile.android.interactors.authentication

import app.core.LoggerFactory
import app.core.ErrorReporter
import com.fenvetro.aurora.mobile.android.interactors.BiometricInteractor
import com.fenvetro.aurora.mobile.android.interactors.PasscodeInteractor
import com.fenvetro.aurora.mobile.android.interactors.PushTokenInteractor
import com.fenvetro.aurora.mobile.android.repos.AuthRepo
import com.fenvetro.aurora.mobile.log.Logger
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LogoutInteractor(
    private val authRepo: AuthRepo,
    private val pushTokenInteractor: PushTokenInteractor,
    private val reporter: ErrorReporter,
    private val authStateContext: AuthStateContext,
    private val biometricInter: BiometricInteractor,
    private val passcodeInter: PasscodeInteractor,
    private val appScope: CoroutineScope
) {

    private val logger: Logger = LoggerFactory.createLogger("LogoutInteractor")

    suspend fun logout() {
        authRepo.clearAuthData()
        passcodeInter.reset()
        biometricInter.getStore().set(false)
        authStateContext.activateCurrentState()
        // Runs on appScope so logout returns without waiting on the network; a failed removal
        // leaves the local cleanup in place.
        appScope.launch {
            try {
                removePushToken()
            } catch (e: CancellationException) {
                // Rethrown so the launched job still ends when its scope is cancelled.
                throw e
            } catch (e: ApiException) {
                logger.debug("Failed to remove a push token", e)
            } catch (e: IOException) {
                logger.debug("Failed to remove a push token", e)
            }
        }
    }

    /**
     * Only refreshes the auth state, leaving stored auth data, passcode and biometric setting
     * alone, and awaits token removal, so API and IO errors reach the caller.
     */
    suspend fun clearSessionLocally() {
        authStateContext.activateCurrentState()

        removePushToken()
    }

    private suspend fun removePushToken() {
        try {
            pushTokenInteractor.removePushToken()
        } catch (ex: ApiException) {
            // API and connection failures are left to the caller
            throw ex
        } catch (ex: IOException) {
            throw ex
        } catch (ex: Throwable) {
            // any other failure is only reported
            reporter.onError(ex)
        }
    }
}
