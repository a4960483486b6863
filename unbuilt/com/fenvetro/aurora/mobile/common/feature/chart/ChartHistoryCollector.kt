/*
 * Receives chart history values from a flow and hands each one to the executor as a BarsUpdate
 * event.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.ChartHistory
import kotlinx.coroutines.flow.FlowCollector

internal class ChartHistoryCollector(private val executor: ChartExecutor) : FlowCollector<ChartHistory> {
    override suspend fun emit(value: ChartHistory) {
        handleState(value)
    }

    suspend fun handleState(history: ChartHistory) {
        executor.emitEvent(ChartUpdate.BarsUpdate(history))
    }
}
