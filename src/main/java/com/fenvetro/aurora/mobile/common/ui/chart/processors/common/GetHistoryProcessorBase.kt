/*
 * Answers chart history requests from shared state: it suspends until bars for the requested
 * period appear, and if they begin after the requested start it emits a load action and suspends
 * again until they cover the start or are marked complete. The bars are then returned with
 * metadata saying whether any bar lies in the requested range and, if none does, a fallback time.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.common

import app.core.Bar
import app.core.ChartHistory
import app.core.HistoryMetadata
import com.fenvetro.aurora.mobile.common.feature.chart.ChartFeature.Action
import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import com.fenvetro.aurora.mobile.model.chart.Period
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

abstract class GetHistoryProcessorBase(
  requestName: String,
  scope: CoroutineScope,
  private val keepEmptyBars: Boolean = false
) : SimpleRequestProcessor<GetHistoryProcessorBase.HistoryRequest, GetHistoryProcessorBase.HistoryResponse>(requestName, scope) {

  override suspend fun process(request: HistoryRequest): HistoryResponse {
    val history = state.map { it?.bars }
      .filterNotNull()
      .filter { it.period == request.period }
      .first()
    // When the stored bars already reach back to the start, no load is emitted.
    return if (history.from <= request.start) {
      buildResponse(history, request)
    } else {
      // Ask for history starting one minute before the requested start, then wait until it covers the request
      requestChannel.emit(Action.LoadHistory(period = request.period, from = request.start - 60000, to = request.end))
      buildResponse(
        state.map { it?.bars }
          .filterNotNull()
          .filter { it.period == request.period && (it.from <= request.start || it.isComplete) }
          .first(),
        request
      )
    }
  }

  interface HistoryRequest {
    val end: Long
    val start: Long
    val period: Period
  }

  data class HistoryResponse(
    val bars: List<Bar>,
    val meta: HistoryMetadata?
  )

  private fun buildResponse(chart: ChartHistory, request: HistoryRequest): HistoryResponse {
    val (from, bars, isComplete) = chart
    /**
     * The range is half-open, so a bar at exactly end does not count.
     */
    val isEmpty = bars.none { bar -> bar.time in request.start until request.end }
    val meta = if (isEmpty) {
      // Example: with bars at 1000 and 2000 and start 3000, the result is 2000. With no earlier
      // bar, complete history gives 0 and incomplete history gives from divided by 1000.
      bars.findLast { it.time < request.start }?.time ?: if (isComplete) 0L else (from / 1000)
    } else {
      null
    }
    /**
     * An empty result drops its bars unless keepEmptyBars is set.
     */
    return HistoryResponse(
      bars = if (keepEmptyBars || !isEmpty) bars else emptyList(),
      meta = HistoryMetadata(isEmpty, meta)
    )
  }

  companion object
}
