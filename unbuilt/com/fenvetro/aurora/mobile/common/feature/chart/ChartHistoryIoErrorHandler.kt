/*
 * Listens for IO retries while chart history loads, logging each failure and emitting a
 * NetworkError result through the executor.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.RetryListener
import com.fenvetro.aurora.mobile.core.exceptions.IOException

internal class ChartHistoryIoErrorHandler(private val executor: ChartExecutor) : RetryListener {

    override suspend fun onRetry(attempt: Long, nextDelay: Long, exception: Throwable) {
        // The cast assumes an IOException; ChartHistoryIoRetry only calls onRetry after checking
        // for that type.
        handleIoError(attempt, nextDelay, exception as IOException)
    }

    suspend fun handleIoError(attempt: Long, nextDelay: Long, exception: IOException) {
        executor.logger.e("IO failure prevented chart history from loading", exception)
        executor.emitResult(ChartFeature.ChartEvent.ChartError.NetworkError)
    }
}
