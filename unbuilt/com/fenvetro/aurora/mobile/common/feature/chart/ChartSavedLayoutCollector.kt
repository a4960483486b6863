/*
 * Passes each collected chart update directly to the executor's dispatch, with the same shape as
 * ChartLibrarySettingsCollector.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.FlowCollector

internal class ChartSavedLayoutCollector(private val executor: ChartExecutor) : FlowCollector<ChartUpdate> {
    override suspend fun emit(value: ChartUpdate) {
        emitLayout(value)
    }

    suspend fun emitLayout(update: ChartUpdate) {
        executor.dispatch(update)
    }
}
