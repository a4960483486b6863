package app.core

/**
 * Analytics event for the sign-up tap on login.
 */
object SignupClickEvent : AnalyticsEvent("login_signup_click")
