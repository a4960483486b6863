package com.fenvetro.dxmarket.client.ui.generic.activity

import app.core.FlowCollector2
import app.core.RetryDelay
import app.core.RetryListener
import app.core.catch
import app.core.distinctUntilChanged
import app.core.emitAll
import app.core.onEach
import app.core.retryWhen
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import com.fenvetro.aurora.mobile.model.accounts.Account
import kotlinx.coroutines.delay

class MainViewModelFlatMapLatest3(private val model: MainViewModel) : suspend (FlowCollector2<Any?>, String) -> Unit {

    override suspend fun invoke(collector: FlowCollector2<Any?>, input: String) {
        // Repeated identical accounts are dropped before the current-account contract is updated,
        // so it is only called when the account changes.
        val accounts = onEach(catch(distinctUntilChanged(MainViewModel.accountsFlow(model).invoke()), { e: Throwable ->
                MainViewModel.errorHandler(model).report(e);
            }), { account: Account ->
                MainViewModel.setCurrentAccountContract(model).setCurrentAccount(account.getId());
            });
        // Delay and listener are created once per invocation, so attempts share their state across
        // retries of this subscription.
        val retryDelay: RetryDelay = RetryDelay.FACTORY.create(MainViewModel.retryPolicy());
        val retryListener: RetryListener = RetryListener.FACTORY.create();
        collector.emitAll(retryWhen(accounts, { cause: Throwable, attempt: Long ->
                // Only I/O failures are retried, each after the computed delay
                if ((cause is IOException) && (attempt < Long.MAX_VALUE)) {
                    val nextDelay: Long = retryDelay.nextDelay(attempt, cause);
                    retryListener.onRetry(attempt, nextDelay, cause);
                    delay(nextDelay);
                    true
                } else {
                    false
                }
            }));
    }
}
