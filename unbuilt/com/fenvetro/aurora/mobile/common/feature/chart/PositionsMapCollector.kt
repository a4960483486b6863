package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each position list as one PositionListUpdate for the downstream chart collector.
 */
internal class PositionsMapCollector(
  private val collector: FlowCollector<ChartUpdate>,
) : FlowCollector<List<InstrumentPosition>> {
  override suspend fun emit(value: List<InstrumentPosition>) {
    collector.emit(ChartUpdate.PositionListUpdate(value))
  }
}
