/*
 * Streams the model's accounts into the collector, skips consecutive equal accounts and stores
 * each emitted account's id as the current account. Failures upstream of catch go to the model's
 * error handler, while the outer retryWhen handles exceptions raised after catch.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity

import app.core.RetryDelay
import app.core.RetryListener
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.model.accounts.Account
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen

class TrackCurrentAccount(private val model: MainViewModel) : suspend (FlowCollector<Any?>, String) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, user: String) {
        // The handler is placed before onEach, so an exception thrown by setCurrentAccountContract
        // skips it and reaches retryWhen.
        val accounts = MainViewModel.accountsFlow(model).invoke().distinctUntilChanged().catch { e: Throwable ->
                MainViewModel.errorHandler(model).onError(e)
            }.onEach { account: Account ->
                MainViewModel.setCurrentAccountContract(model).invoke(account.id)
            }
        val retryDelay: RetryDelay = RetryDelay.constantMillis(1_000)
        val retryListener: RetryListener<IOException> = RetryListener.noOp()
        collector.emitAll(accounts.retryWhen { cause: Throwable, attempt: Long ->
                // Only I/O failures are retried, each after the computed delay
                if ((cause is IOException) && (attempt < Long.MAX_VALUE)) {
                    val nextDelay = retryDelay.nextDelay(attempt, cause)
                    retryListener.onRetry(attempt, nextDelay.inWholeMilliseconds, cause)
                    delay(nextDelay)
                    // Returning true collects accountsFlow again from scratch, so the first
                    // account after a retry passes distinctUntilChanged even if it is unchanged.
                    true
                } else {
                    // Any other cause is rethrown from emitAll to the caller of invoke.
                    false
                }
            })
    }
}
