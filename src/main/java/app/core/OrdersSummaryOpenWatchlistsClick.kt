package app.core

/**
 * Tap on "open watchlists" in the orders summary shown when there are no open orders.
 */
object OrdersSummaryOpenWatchlistsClick : AnalyticsEvent("orders_summary_open_watchlists_click")
