package app.core

/**
 * Screen event for the login form.
 */
object LoginScreen : AnalyticsEvent("login_screen")
