/*
 * Analytics event portfolio_orders_item_click, passing instrument and code up to
 * PortfolioDisplayModeEvent.
 */
package app.core

class PortfolioOrdersItemClickEvent(
    instrument: String,
    code: String,
) : PortfolioDisplayModeEvent(
    name = "portfolio_orders_item_click",
    instrument = instrument,
    code = code,
)
