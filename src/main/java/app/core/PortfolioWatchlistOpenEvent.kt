/*
 * Builds an analytics event with a fixed ID whose single parameter pairs the tab key with the
 * given tab's value.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Portfolio.PortfolioTab

/**
 * Opening watchlist from portfolio screen event
 */
class PortfolioWatchlistOpenEvent(tab: PortfolioTab) : AnalyticsEvent(
    ANALYTIC_ID,
    PairFactory.of(TAB, tab.value)
) {
    private companion object {
        const val ANALYTIC_ID = "portfolio_open_watchlist"
        const val TAB = "tab"
    }
}
