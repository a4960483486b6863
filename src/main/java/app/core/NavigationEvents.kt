package app.core

/** What the Fragment screens report of their navigation. */
object NavigationEvents {
    /** A screen left by its back or close action. */
    @JvmField
    val CLOSE: AnalyticsEvent = object : AnalyticsEvent("screen_close") {}
}
