package app.core

/**
 * Tap on the account toolbar (it opens the account list). Written from its caller,
 * AccountToolbarViewModel; named like the other account_selector events.
 */
object AccountToolbarClickEvent : AnalyticsEvent("account_toolbar_click")
