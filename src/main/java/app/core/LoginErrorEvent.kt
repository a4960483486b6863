package app.core

/**
 * Analytics event carrying the reason a login attempt failed.
 */
class LoginErrorEvent(message: String) :
    AnalyticsEvent(
        "login_error",
        Pair("message", message),
    )
