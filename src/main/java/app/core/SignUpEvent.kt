package app.core

/**
 * Analytics event for the sign-up screen's sign-up tap.
 */
object SignUpEvent : AnalyticsEvent("signup_sign_up_click")
