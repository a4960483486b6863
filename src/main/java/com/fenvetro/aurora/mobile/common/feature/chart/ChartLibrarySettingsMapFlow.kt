/*
 * Turns a flow of raw settings maps into a flow of ChartLibrarySettingsUpdate values tagged with
 * one namespace, by collecting the upstream through ChartLibrarySettingsMapCollector.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChartLibrarySettingsMapFlow(
    private val upstream: Flow<Map<*, *>>,
    private val namespace: String
) : Flow<ChartUpdate.ChartLibrarySettingsUpdate> {
    override suspend fun collect(collector: FlowCollector<ChartUpdate.ChartLibrarySettingsUpdate>) {
        upstream.collect(
            collector = ChartLibrarySettingsMapCollector(collector, namespace)
        )
    }
}
