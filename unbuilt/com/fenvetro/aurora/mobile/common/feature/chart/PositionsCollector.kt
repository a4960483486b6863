package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.FlowCollector

// Forwards every position update to the executor's dispatch.
internal fun ChartExecutor.collectPositions(): FlowCollector<ChartUpdate> =
  FlowCollector(this::dispatch)
