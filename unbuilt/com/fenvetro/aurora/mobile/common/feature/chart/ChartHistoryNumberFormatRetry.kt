/*
 * Retries a chart history load only for a NumberFormatException while the attempt is below
 * maxAttempts, returning true after notifying the listener and waiting.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.ChartHistory
import app.core.RetryDelay
import app.core.RetryListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ChartHistoryNumberFormatRetry(
    private val maxAttempts: Long,
    private val retryDelay: RetryDelay,
    private val listener: RetryListener
) {

    suspend fun resumeRetry(collector: FlowCollector<ChartHistory>, exception: Throwable, attempt: Long): Boolean {
        return if (exception is NumberFormatException && attempt < maxAttempts) {
            val delay = retryDelay.computeDelay(attempt, exception)
            // The listener runs before the wait, so the failure is reported immediately rather
            // than after the delay.
            listener.onRetry(attempt, delay, exception)
            delay(delay)
            true
        } else {
            false
        }
    }
}
