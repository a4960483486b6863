/*
 * Handles a positions flow failure: a number format error is logged and reported as an unexpected
 * chart error, while any other error is rethrown to the caller.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.FlowCollector

internal class PositionsErrorHandler(
  private val feature: ChartExecutor,
) {
  suspend operator fun invoke(
    collector: FlowCollector<ChartUpdate>,
    error: Throwable,
  ) {
    when (error) {
      is NumberFormatException -> {
        feature.logger.e("NumberFormatException failure stopped the loadPositions flow", error)
        feature.emitResult(ChartFeature.ChartEvent.ChartError.NotExpectedError)
      }

      else -> throw error
    }
  }
}
