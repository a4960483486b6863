/*
 * Decides whether a failed chart history load is retried: only IOExceptions below maxAttempts
 * qualify, and for those the listener hears first, then the coroutine waits.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.ChartHistory
import app.core.RetryDelay
import app.core.RetryListener
import com.fenvetro.aurora.mobile.core.exceptions.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ChartHistoryIoRetry(
    private val maxAttempts: Long,
    private val retryDelay: RetryDelay,
    private val listener: RetryListener
) {

    suspend fun resumeRetry(collector: FlowCollector<ChartHistory>, exception: Throwable, attempt: Long): Boolean {
        // With maxAttempts 3, attempt 2 still retries, but attempt 3 returns false without
        // notifying the listener or waiting.
        return if (exception is IOException && attempt < maxAttempts) {
            val delay = retryDelay.computeDelay(attempt, exception)
            listener.onRetry(attempt, delay, exception)
            delay(delay)
            true
        } else {
            false
        }
    }
}
