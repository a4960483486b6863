package com.fenvetro.aurora.mobile.analytics

/**
 * App theme as analytics reports it; analyticsValue is the text sent with an event.
 */
enum class AnalyticsAppTheme(val analyticsValue: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark"),
}
