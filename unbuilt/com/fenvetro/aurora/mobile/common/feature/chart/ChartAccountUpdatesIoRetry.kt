package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.RetryDelay
import app.core.RetryListener
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Retries on IO errors while the attempt is below [maxAttempts]: notifies the listener,
 * waits the computed delay and returns true; returns false otherwise.
 */
internal class ChartAccountUpdatesIoRetry(
    private val maxAttempts: Long,
    private val retryDelay: RetryDelay,
    private val listener: RetryListener
) {

    /**
     * The collector is unused; the decision rests only on the exception type and attempt count, so
     * a non-IO error always ends the retry loop.
     */
    suspend fun resumeRetry(collector: FlowCollector<Unit>, exception: Throwable, attempt: Long): Boolean {
        return if (exception is IOException && attempt < maxAttempts) {
            val delay = retryDelay.computeDelay(attempt, exception)
            listener.onRetry(attempt, delay, exception)
            // The listener runs before the wait, so an error is reported as soon as the retry is
            // decided, not after the delay.
            delay(delay)
            true
        } else {
            false
        }
    }
}
