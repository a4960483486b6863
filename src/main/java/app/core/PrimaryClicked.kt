package app.core

/**
 * Analytics event sent when the passcode change row is pressed in settings.
 */
object PrimaryClicked : AnalyticsEvent("settings_passcode_change_click")
