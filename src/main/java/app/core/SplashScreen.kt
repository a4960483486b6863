package app.core

/**
 * Screen event for the splash screen.
 */
object SplashScreen : AnalyticsEvent("splash_screen")
