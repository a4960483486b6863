package app.core

/**
 * Source is always "soft_button"; the mode pair comes from PortfolioEvents.
 */
class PortfolioOrderCloseEvent(instrument: String, code: String) : CancelResultEvent(
    "portfolio_orders_item_close_finish",
    pair("source", "soft_button"),
    pair("instrument", instrument),
    pair("code", code),
    PortfolioEvents.defaultModePair
)
