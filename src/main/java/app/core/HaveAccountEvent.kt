package app.core

/**
 * Analytics event for the sign-up screen's have-an-account tap.
 */
object HaveAccountEvent : AnalyticsEvent("signup_have_account_click")
