package com.fenvetro.aurora.mobile.common.tradingview

import app.core.ResolutionSerializer
import java.net.URLEncoder
import kotlinx.serialization.json.Json

/**
 * What the TradingView page opens with, given to it in the query string of its URL.
 */
data class TradingViewParameters(
    val symbol: String,
    val theme: Theme,
    val locale: SupportedLocales,
    val resolution: Resolution,
) {
    enum class Theme(val value: String) { Dark("dark"), Light("light") }

    /** "?symbol=...&theme=...&locale=...&interval=..." with each value URL-encoded. */
    fun toQueryString(): String = listOf(
        "symbol" to symbol,
        "theme" to theme.value,
        "locale" to locale.code,
        "interval" to Json.encodeToString(ResolutionSerializer, resolution).trim('"'),
    ).joinToString("&", prefix = "?") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }
}
