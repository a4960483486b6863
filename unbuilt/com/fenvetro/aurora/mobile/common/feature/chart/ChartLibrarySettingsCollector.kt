/*
 * Forwards every collected chart update straight to the executor's dispatch, without filtering or
 * transforming it.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.FlowCollector

internal class ChartLibrarySettingsCollector(private val executor: ChartExecutor) : FlowCollector<ChartUpdate> {
    override suspend fun emit(value: ChartUpdate) {
        emitSettings(value)
    }

    suspend fun emitSettings(update: ChartUpdate) {
        executor.dispatch(update)
    }
}
