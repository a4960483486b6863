/*
 * Records a position close finishing from outside, with instrument, code and mode.
 */
package app.core

class PositionCloseFinishRoute(instrument: String, code: String) : CancelResultEvent(
    "portfolio_positions_item_close_finish",
    "source" to "outside",
    "instrument" to instrument,
    "code" to code,
    NetPositionsEvents.modePair
)
