/*
 * Analytics event named portfolio_toggle_display_mode, carrying the tab's value and the display
 * mode's value as two parameters.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Portfolio.DisplayMode
import com.fenvetro.aurora.mobile.android.analytics.Events.Portfolio.PortfolioTab

class PortfolioToggleDisplayModeEvent(
    tab: PortfolioTab,
    value: DisplayMode
) : AnalyticsEvent(
    "portfolio_toggle_display_mode",
    PairFactory.of("tab", tab.value),
    PairFactory.of("value", value.value)
)
