package app.core

/**
 * Analytics event sent when a login with the saved token succeeds.
 */
object LoginSuccessEvent : AnalyticsEvent("login_success")
