/*
 * Event named "portfolio_positions_item_click" that passes instrument and code unchanged to
 * PortfolioDisplayModeEvent.
 */
package app.core

internal class PortfolioPositionClickEvent(
    instrument: String,
    code: String,
) : PortfolioDisplayModeEvent(
    name = "portfolio_positions_item_click",
    instrument = instrument,
    code = code,
)
