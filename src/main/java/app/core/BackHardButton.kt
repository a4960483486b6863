package app.core

/**
 * Analytics event sent when the settings screen is closed with the system back button; the soft
 * button sends SettingsCloseEvent.
 */
object BackHardButton : AnalyticsEvent("settings_close", "source" to "hard_button")
