/*
 * Logs the user out once the current user has no accounts left. After one start, it follows the
 * current user, switches to that user's accounts stream, and fetches a logout interactor from the
 * provider for each empty list. IOException and ApiException failures resubscribe the whole chain
 * after a fixed pause, so watching resumes. Any other error ends it.
 */
package com.fenvetro.aurora.mobile.android.interactors.authentication

import app.core.AccountsUseCase
import app.core.CurrentUserUseCase
import app.core.RetryDelay
import app.core.RetryListener
import com.fenvetro.aurora.mobile.core.exceptions.ApiException
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Provider
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

class LogoutWatcherInteractor(
    private val getAccountsUseCase: AccountsUseCase,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val logoutInteractor: Provider<LogoutInteractor>,
    private val appScope: CoroutineScope
) {

    /**
     * Set by the first watch call, so later calls start no second collector.
     */
    private val watching = AtomicBoolean(false)

    fun watch() {
        // this must live as long as the app scope is alive
        if (!watching.getAndSet(true)) {
            // Runs in appScope, so it lasts until that scope is cancelled, not as long as the
            // caller.
            appScope.launch {
                watchAccounts()
            }
        }
    }

    /**
     * Suspends until the flow completes or fails with an error that neither stage retries.
     */
    private suspend fun watchAccounts() = coroutineScope {
        // log out as soon as the current user has no accounts left
        val logoutOnNoAccounts = getCurrentUserUseCase()
            .distinctUntilChanged()
            .flatMapLatest { getAccountsUseCase() }
            .filter { accounts -> accounts.isEmpty() }
            .onEach { logoutInteractor.get().logout() }
        // retry on errors and continue observing of accounts
        val ioErrorDelay = RetryDelay.constantDelay(retryDelay)
        val ioErrorListener = RetryListener.noOp<IOException>()
        // A retry here restarts collection from getCurrentUserUseCase, not just the failed
        // accounts stream.
        val retriedOnIoError = logoutOnNoAccounts
            .retryWhen { cause, attempt ->
                if (cause !is IOException || attempt >= Long.MAX_VALUE) {
                    // Other errors pass on to the ApiException stage below.
                    false
                } else {
                    // The delay is constant, so attempt 0 and attempt 5 both wait 1000 ms.
                    val delayMillis = ioErrorDelay.nextDelay(attempt, cause).inWholeMilliseconds
                    ioErrorListener.onRetry(attempt, delayMillis, cause)
                    delay(delayMillis)
                    true
                }
            }
        // This outer stage also sees ApiExceptions thrown after inner restarts.
        val apiErrorDelay = RetryDelay.constantDelay(retryDelay)
        val apiErrorListener = RetryListener.noOp<ApiException>()
        retriedOnIoError
            .retryWhen { cause, attempt ->
                if (cause !is ApiException || attempt >= Long.MAX_VALUE) {
                    // Rethrown here, the error ends watchAccounts and the launched coroutine.
                    false
                } else {
                    val delayMillis = apiErrorDelay.nextDelay(attempt, cause).inWholeMilliseconds
                    apiErrorListener.onRetry(attempt, delayMillis, cause)
                    delay(delayMillis)
                    true
                }
            }
            .collect()
    }

    companion object {
        /**
         * Shared by both retry stages.
         */
        private val retryDelay = 1.seconds
    }
}
