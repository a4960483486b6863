/*
 * Turns a flow of position lists into chart updates, wrapping the downstream collector in a
 * mapping collector for each collection.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.Flow
import app.core.Position
import kotlinx.coroutines.flow.FlowCollector

internal class PositionsFlow(
  private val source: Flow<List<Position>>,
) : Flow<ChartUpdate> {
  override suspend fun collect(collector: FlowCollector<ChartUpdate>) {
    source.collect(PositionsMapCollector(collector))
  }
}
