package app.core

/**
 * Analytics event sent when a login with the saved token starts.
 */
object LoginStartedEvent : AnalyticsEvent("login_started")
