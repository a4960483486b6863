/*
 * Base for analytics events that place a fixed mode pair, taken from DisplayMode.SINGLE, before
 * the instrument, the code and any extra pairs.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Portfolio.DisplayMode

abstract class PortfolioDisplayModeEvent(
        name: String,
        instrument: String,
        code: String,
        vararg params: Pair<String, Any>
) : AnalyticsEvent(
        name,
        "mode" to DisplayMode.SINGLE.value,
        "instrument" to instrument,
        "code" to code,
        *params
)
