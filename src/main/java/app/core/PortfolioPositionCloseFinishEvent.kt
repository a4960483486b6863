/*
 * Cancel-result event for a finished position close from the hard button, with instrument,
 * position code and mode.
 */
package app.core

class PortfolioPositionCloseFinishEvent(
    instrumentCode: String,
    positionCode: String,
) : CancelResultEvent(
    "portfolio_positions_item_close_finish",
    "source" to "hard_button",
    "instrument" to instrumentCode,
    "code" to positionCode,
    NetPositionsEvents.modePair,
)
