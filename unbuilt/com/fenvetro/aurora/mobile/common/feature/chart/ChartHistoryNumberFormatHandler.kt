/*
 * Listens for number-format retries while chart history loads, logging each failure and emitting a
 * NotExpectedError result through the executor.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.RetryListener

internal class ChartHistoryNumberFormatHandler(private val executor: ChartExecutor) : RetryListener {

    override suspend fun onRetry(attempt: Long, nextDelay: Long, exception: Throwable) {
        // The cast assumes a NumberFormatException; ChartHistoryNumberFormatRetry only calls
        // onRetry after checking for that type.
        handleNumberFormatError(attempt, nextDelay, exception as NumberFormatException)
    }

    suspend fun handleNumberFormatError(attempt: Long, nextDelay: Long, exception: NumberFormatException) {
        executor.logger.e("NumberFormatException failure prevented chart history from loading", exception)
        executor.emitResult(ChartFeature.ChartEvent.ChartError.NotExpectedError)
    }
}
