/*
 * Records closing a portfolio position from the soft button, with the instrument, the code and the
 * net-positions mode pair.
 */
package app.core

internal class PortfolioPositionCloseEvent(
    instrument: String,
    code: String
) : CancelResultEvent(
    "portfolio_positions_item_close_finish",
    "source" to "soft_button",
    "instrument" to instrument,
    "code" to code,
    NetPositionsEvents.modePair
)
