/*
 * Cold Flow that turns a stream of aggregated-positions responses into sorted lists of
 * AggregatedPositionData.
 */
package com.fenvetro.aurora.mobile.android.repos.position

import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AggregatedPositionsFlow(
    private val source: Flow<AggregatedPositionsResponseTO>
) : Flow<List<AggregatedPositionData>> {
    override suspend fun collect(collector: FlowCollector<List<AggregatedPositionData>>) {
        // Each collection wraps the caller's collector in a new AggregatedPositionsCollector and
        // collects source again, so nothing is shared between collections.
        source.collect(AggregatedPositionsCollector(collector))
    }
}
