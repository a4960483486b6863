/*
 * Cold Flow that turns a stream of position responses into lists of PositionData sorted newest
 * first.
 */
package com.fenvetro.aurora.mobile.android.repos.position

import com.fenvetro.aurora.mobile.android.repos.position.model.PositionData
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PositionsFlow(
    private val source: Flow<PositionResponseTO>
) : Flow<List<PositionData>> {
    override suspend fun collect(collector: FlowCollector<List<PositionData>>) {
        // Every collection creates its own PositionsCollector and collects source again.
        source.collect(PositionsCollector(collector))
    }
}
