/*
 * Cold flow that converts each upstream position list into a Response, collecting the upstream
 * through a new PositionsMapCollector on each collect call.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PositionsMapFlow(
    private val upstream: Flow<List<app.core.Position>>
) : Flow<SubscribeToPositionsProcessor.Response> {

    override suspend fun collect(collector: FlowCollector<SubscribeToPositionsProcessor.Response>) {
        upstream.collect(PositionsMapCollector(collector))
    }
}
