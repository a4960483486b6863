package com.fenvetro.aurora.mobile.common.dxcharts

import com.fenvetro.aurora.mobile.common.dxcharts.model.AggregationPeriod
import java.net.URLEncoder
import kotlinx.serialization.json.Json

/**
 * What the DXcharts page opens with, given to it in the query string of its URL.
 */
data class DXchartsParameters(
    val symbol: String,
    val theme: Theme,
    val timeFrame: AggregationPeriod,
) {
    enum class Theme(val value: String) { Dark("dark"), Light("light") }

    /** "?symbol=...&theme=...&timeFrame=..." with each value URL-encoded; the time frame as its JSON. */
    fun toQueryString(): String = listOf(
        "symbol" to symbol,
        "theme" to theme.value,
        "timeFrame" to Json.encodeToString(AggregationPeriod.serializer(), timeFrame),
    ).joinToString("&", prefix = "?") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }
}
