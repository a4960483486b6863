package app.core

/**
 * Screen event for the settings screen.
 */
object SettingsScreen : AnalyticsEvent("settings_screen")
