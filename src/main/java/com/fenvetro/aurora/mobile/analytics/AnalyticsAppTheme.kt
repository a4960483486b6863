package com.fenvetro.aurora.mobile.analytics

/** The app theme as analytics reports it; analyticsValue is the string sent. */
enum class AnalyticsAppTheme(val analyticsValue: String) {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM("system"),
}
