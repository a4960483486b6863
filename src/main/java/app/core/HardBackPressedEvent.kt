package app.core

/**
 * Analytics event sent when the theme screen is closed with the system back button; the soft
 * button sends ThemeCloseEvent.
 */
object HardBackPressedEvent : AnalyticsEvent("theme_close", "source" to "hard_button")
