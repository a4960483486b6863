/*
 * Turns each aggregated-positions response into a list of AggregatedPositionData sorted by symbol
 * and passes that list to the wrapped downstream collector.
 */
package com.fenvetro.aurora.mobile.android.repos.position

import com.fenvetro.aurora.mobile.android.repos.position.model.AggregatedPositionData
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO

import app.core.PositionMappers

import kotlinx.coroutines.flow.FlowCollector

class AggregatedPositionsCollector(
    private val collector: FlowCollector<List<AggregatedPositionData>>
) : FlowCollector<AggregatedPositionsResponseTO> {
    override suspend fun emit(value: AggregatedPositionsResponseTO) {
        // Each response produces one complete, freshly sorted list, so downstream gets whole
        // snapshots rather than changes; an empty response still emits an empty list, and
        // sortedWith is stable, so equal symbols keep response order.
        value.aggregatedPositions
            .map(PositionMappers::toAggregatedPositionData)
            .sortedWith(AggregatedPositionsComparator())
            .let { collector.emit(it) }
    }
}
