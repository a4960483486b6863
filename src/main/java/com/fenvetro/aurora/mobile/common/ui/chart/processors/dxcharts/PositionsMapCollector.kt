/*
 * Maps each emitted position list one-to-one through makeV1dxCompatible, keeps the order, and
 * wraps the result in a single Response sent downstream.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import kotlinx.coroutines.flow.FlowCollector

internal class PositionsMapCollector(
    private val downstream: FlowCollector<SubscribeToPositionsProcessor.Response>
) : FlowCollector<List<app.core.Position>> {

    override suspend fun emit(value: List<app.core.Position>) {
        // An empty list yields a Response with an empty list.
        value
            .map { position -> SubscribeToPositionsProcessor.makeV1dxCompatible(position) }
            .let { SubscribeToPositionsProcessor.Response(it) }
            .let { response -> downstream.emit(response) }
    }
}
