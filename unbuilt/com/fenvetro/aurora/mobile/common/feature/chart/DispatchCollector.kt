/*
 * Flow collector that passes every ChartUpdate emitted into it straight to the chart executor's
 * dispatch, letting update flows feed the store.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.FlowCollector

internal class DispatchCollector(
    private val executor: ChartExecutor,
) : FlowCollector<ChartUpdate> {

    override suspend fun emit(value: ChartUpdate) = dispatchUpdate(value)

    suspend fun dispatchUpdate(update: ChartUpdate) {
        executor.dispatch(update)
    }
}
