package app.core

/**
 * Analytics event sent when the theme row is pressed in settings.
 */
object SecondaryClicked : AnalyticsEvent("settings_theme_click")
