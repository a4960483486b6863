/*
 * Builds the "splash_error" analytics event, with the given message as its only parameter.
 */
package app.core

internal class SplashErrorEvent(message: String) :
    AnalyticsEvent(
        "splash_error",
        Pair("message", message),
    )
