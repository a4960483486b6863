/*
 * Serializes ChartLibrarySerializable to a JSON string with the default Json configuration, the
 * inverse of ChartLibraryDecoder.
 */
package com.fenvetro.aurora.mobile.common.data.trading

import com.fenvetro.aurora.mobile.common.data.trading.TradingSettingsRepoImpl.Companion.ChartLibrarySerializable
import kotlinx.serialization.json.Json

internal object ChartLibraryEncoder {

    fun encode(value: ChartLibrarySerializable): String {
        return Json.Default.encodeToString(ChartLibrarySerializable.serializer(), value)
    }
}
