/*
 * Wraps a flow of nullable ChartLibrarySerializable as a flow of nullable ChartLibrary. Each
 * collect subscribes to source and converts its elements through PreferredChartLibraryCollector,
 * so nulls stay null.
 */
package com.fenvetro.aurora.mobile.common.data.trading

import com.fenvetro.aurora.mobile.common.data.trading.TradingSettingsRepoImpl.Companion.ChartLibrarySerializable
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferredChartLibraryFlow(
    private val source: Flow<ChartLibrarySerializable?>
) : Flow<ChartLibrary?> {
    override suspend fun collect(collector: FlowCollector<ChartLibrary?>) {
        source.collect(PreferredChartLibraryCollector(collector))
    }
}
