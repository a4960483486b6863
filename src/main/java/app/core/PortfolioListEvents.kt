package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Portfolio.PortfolioTab

/**
 * Portfolio list events the orders and positions screens send that no other class holds; each
 * name says what happened, as the portfolio events beside it do.
 */
class PortfolioTabOpenedEvent(tab: PortfolioTab) :
    AnalyticsEvent("portfolio_tab_open", "tab" to tab.value)

class PortfolioItemSelectedEvent(value: PortfolioTab, previous: PortfolioTab) :
    AnalyticsEvent("portfolio_tab_change", "value" to value.value, "previous" to previous.value)

class PortfolioOrdersErrorEvent(message: String) :
    AnalyticsEvent("portfolio_orders_error", "message" to message)

class PortfolioOrderCloseClickEvent(instrument: String, code: String) :
    PortfolioDisplayModeEvent("portfolio_orders_item_close_click", instrument, code)

class PortfolioPositionCloseClickEvent(instrument: String, code: String) :
    PortfolioDisplayModeEvent("portfolio_positions_item_close_click", instrument, code)

/**
 * A position close dismissed from the single-mode list by [source] (soft_button, outside).
 */
class PortfolioPositionCloseDismissEvent(source: String, instrument: String, code: String) :
    CancelResultEvent(
        "portfolio_positions_item_close_finish",
        "source" to source,
        "instrument" to instrument,
        "code" to code,
        PortfolioEvents.defaultModePair
    )

object PortfolioPositionsRetryClickEvent : AnalyticsEvent("portfolio_positions_retry_click")

class PortfolioCloseAllClickEvent(count: Int) :
    AnalyticsEvent("portfolio_positions_close_all_click", "positions_count" to count)

object PortfolioCloseAllConfirmEvent : SoftButtonOkResultEvent("portfolio_positions_close_all_finish")

/**
 * Close-all dismissed by [source] (soft_button, outside); the hard button is [PortfolioCloseAllFinishEvent].
 */
class PortfolioCloseAllDismissEvent(source: String) :
    CancelResultEvent("portfolio_positions_close_all_finish", "source" to source)
