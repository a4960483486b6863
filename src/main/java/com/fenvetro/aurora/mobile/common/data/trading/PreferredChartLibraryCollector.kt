/*
 * Maps each upstream ChartLibrarySerializable to a ChartLibrary via toChartLibrary and forwards
 * it; a null input is forwarded as null without conversion.
 */
package com.fenvetro.aurora.mobile.common.data.trading

import com.fenvetro.aurora.mobile.common.data.trading.TradingSettingsRepoImpl.Companion.ChartLibrarySerializable
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlinx.coroutines.flow.FlowCollector

class PreferredChartLibraryCollector(
    private val collector: FlowCollector<ChartLibrary?>
) : FlowCollector<ChartLibrarySerializable?> {

    override suspend fun emit(value: ChartLibrarySerializable?) {
        collector.emit(value?.toChartLibrary())
    }
}
