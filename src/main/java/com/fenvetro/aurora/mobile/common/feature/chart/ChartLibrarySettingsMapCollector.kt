/*
 * Wraps each incoming settings map, with the fixed namespace, in a ChartLibrarySettingsUpdate and
 * emits it; the cast to string keys and values is unchecked.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.FlowCollector

internal class ChartLibrarySettingsMapCollector(
    private val collector: FlowCollector<ChartUpdate.ChartLibrarySettingsUpdate>,
    private val namespace: String
) : FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) {
        collector.emit(ChartUpdate.ChartLibrarySettingsUpdate(namespace, value as Map<String, String>))
    }
}
