/*
 * Parses a JSON string into ChartLibrarySerializable with the default Json configuration;
 * malformed or mismatched input makes decodeFromString throw.
 */
package com.fenvetro.aurora.mobile.common.data.trading

import com.fenvetro.aurora.mobile.common.data.trading.TradingSettingsRepoImpl.Companion.ChartLibrarySerializable
import kotlinx.serialization.json.Json

internal object ChartLibraryDecoder {

    fun decode(value: String): ChartLibrarySerializable {
        return Json.Default.decodeFromString(ChartLibrarySerializable.serializer(), value)
    }
}
