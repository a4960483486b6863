package app.core

/**
 * Analytics event sent when the profile deletion row is pressed in settings.
 */
object TertiaryClicked : AnalyticsEvent("settings_profile_deletion_click")
