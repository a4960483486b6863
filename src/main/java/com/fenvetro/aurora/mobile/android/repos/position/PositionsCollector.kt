/*
 * Turns each position response into a list of PositionData sorted by latest change first and
 * passes that list to the wrapped downstream collector.
 */
package com.fenvetro.aurora.mobile.android.repos.position

import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO

import app.core.PositionMappers

import kotlinx.coroutines.flow.FlowCollector

class PositionsCollector(
    private val collector: FlowCollector<List<PositionData>>
) : FlowCollector<PositionResponseTO> {
    override suspend fun emit(value: PositionResponseTO) {
        // One complete list is emitted per response, so an empty response emits an empty list;
        // positions with equal changeTime keep response order.
        value.positions
            .map(PositionMappers::toPositionData)
            .sortedWith(PositionDataComparator())
            .let { collector.emit(it) }
    }
}
