/*
 * Emits one position list update downstream for each list received, empty lists included, without
 * filtering.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.Position
import kotlinx.coroutines.flow.FlowCollector

internal class PositionsMapCollector(
  private val collector: FlowCollector<ChartUpdate>,
) : FlowCollector<List<Position>> {
  override suspend fun emit(value: List<Position>) {
    collector.emit(ChartUpdate.PositionListUpdate(value))
  }
}
