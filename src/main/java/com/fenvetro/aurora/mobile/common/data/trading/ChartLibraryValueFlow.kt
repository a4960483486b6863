/*
 * Exposes a flow of easyprefs Values for the chart library preference by wrapping a flow of
 * DataStores. Each collect call collects source anew and routes every DataStore through
 * ChartLibraryValueCollector.
 */
package com.fenvetro.aurora.mobile.common.data.trading

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.fenvetro.aurora.mobile.common.data.trading.TradingSettingsRepoImpl.Companion.ChartLibrarySerializable
import com.fenvetro.easyprefs.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChartLibraryValueFlow(
    private val source: Flow<DataStore<Preferences>>
) : Flow<Value> {

    override suspend fun collect(collector: FlowCollector<Value>) {
        source.collect(ChartLibraryValueCollector(collector))
    }
}
