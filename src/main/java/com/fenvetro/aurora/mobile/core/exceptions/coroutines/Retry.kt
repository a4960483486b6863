package com.fenvetro.aurora.mobile.core.exceptions.coroutines

import app.core.RetryDelay
import app.core.RetryListener
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen

/**
 * Restarts the flow when it fails with [E], up to [attempts] times, waiting [initialDelay]'s delay
 * for the attempt first; [retryListener] hears of each retry before the wait. Other errors pass.
 */
inline fun <reified E : Throwable, T> Flow<T>.retryOn(
    attempts: Long = Long.MAX_VALUE,
    initialDelay: RetryDelay = RetryDelay.constantMillis(1_000),
    retryListener: RetryListener<E> = RetryListener.noOp(),
): Flow<T> = retryWhen { cause, attempt ->
    if (cause !is E || attempt >= attempts) return@retryWhen false
    val wait = initialDelay.nextDelay(attempt, cause)
    retryListener.onRetry(attempt, wait.inWholeMilliseconds, cause)
    delay(wait)
    true
}

/** [retryOn] for the transport's [IOException]. */
fun <T> Flow<T>.retryOnIoError(
    attempts: Long = Long.MAX_VALUE,
    initialDelay: RetryDelay = RetryDelay.constantMillis(1_000),
    retryListener: RetryListener<IOException> = RetryListener.noOp(),
): Flow<T> = retryOn<IOException, T>(attempts, initialDelay, retryListener)
