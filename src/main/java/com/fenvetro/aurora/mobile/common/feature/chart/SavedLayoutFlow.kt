/*
 * Wraps an untyped flow and emits each item as a LayoutUpdate for one fixed namespace; an item
 * that is not a String throws ClassCastException while collecting.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SavedLayoutFlow(private val flow: Flow<Any>, private val namespace: String) : Flow<ChartUpdate> {
    override suspend fun collect(collector: FlowCollector<ChartUpdate>) {
        flow.collect {
            val layout = it as String
            collector.emit(ChartUpdate.LayoutUpdate(namespace, layout))
        }
    }
}
