package app.core

/**
 * Analytics event sent when logout is pressed in settings.
 */
object LogoutClicked : AnalyticsEvent("settings_logout_click")
