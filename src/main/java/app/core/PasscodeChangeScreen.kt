package app.core

/**
 * Screen event for the passcode change screen.
 */
object PasscodeChangeScreen : AnalyticsEvent("passcode_change_screen")
