/*
 * Wraps an untyped flow and emits each item as wrapper settings for one fixed namespace, so the
 * reducer can replace that namespace's entry.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WrapperSettingsFlow(
    private val flow: Flow<Any>,
    private val namespace: String,
) : Flow<ChartUpdate> {
    /**
     * Generic types are erased at runtime, so the Map cast below checks only that the item is a
     * Map, not its key and value types.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<ChartUpdate>) {
        flow.collect {
            val settings = it as Map<String, String>
            collector.emit(ChartUpdate.ChartWrapperSettingsUpdate(namespace, settings))
        }
    }
}
