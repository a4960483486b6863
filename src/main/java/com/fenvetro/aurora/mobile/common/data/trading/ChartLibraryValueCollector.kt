/*
 * Turns each DataStore emitted upstream into an easyprefs Value for the
 * "trading.preferredChartLibrary" string preference and forwards it to the wrapped collector. The
 * Value comes from nullableValue, with a converter that pairs JSON encoding of
 * ChartLibrarySerializable with decoding of the stored string.
 */
package com.fenvetro.aurora.mobile.common.data.trading

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenvetro.aurora.mobile.common.data.trading.TradingSettingsRepoImpl.Companion.ChartLibrarySerializable
import com.fenvetro.easyprefs.Converter
import com.fenvetro.easyprefs.Value
import com.fenvetro.easyprefs.nullableValue
import kotlinx.coroutines.flow.FlowCollector

internal class ChartLibraryValueCollector(
    private val collector: FlowCollector<Value>
) : FlowCollector<DataStore<Preferences>> {

    override suspend fun emit(value: DataStore<Preferences>) {
        collector.emit(
            nullableValue(
                value,
                key = stringPreferencesKey("trading.preferredChartLibrary"),
                converter = Converter.Default.create(
                    { (it as ChartLibrarySerializable?)?.let(ChartLibraryEncoder::encode) },
                    { (it as String?)?.let(ChartLibraryDecoder::decode) }
                )
            )
        )
    }
}
