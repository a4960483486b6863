package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.FlowCollector

// Forwards every account update to the executor's dispatch.
internal fun collectAccountUpdates(feature: ChartExecutor): FlowCollector<ChartUpdate> =
  FlowCollector(feature::dispatch)
