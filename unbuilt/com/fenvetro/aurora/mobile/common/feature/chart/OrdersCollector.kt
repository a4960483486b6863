package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.FlowCollector

// Forwards every order update to the executor's dispatch.
internal fun collectOrders(feature: ChartExecutor): FlowCollector<ChartUpdate> =
  FlowCollector(feature::dispatch)
