/*
 * Close-position analytics event: fixed name, hard_button source, given instrument and code,
 * default mode.
 */
package app.core

class ClosePositionEvent(
    instrument: String,
    code: String
) : CancelResultEvent(
    "portfolio_positions_item_close_finish",
    PairFactory.of("source", "hard_button"),
    PairFactory.of("instrument", instrument),
    PairFactory.of("code", code),
    PortfolioEvents.defaultModePair
)
