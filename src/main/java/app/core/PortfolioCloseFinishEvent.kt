/*
 * Result event that logs a portfolio order close finished from outside, with its instrument and
 * code.
 */
package app.core

internal class PortfolioCloseFinishEvent(instrument: String, code: String) : CancelResultEvent(
    "portfolio_orders_item_close_finish",
    "source" to "outside",
    "instrument" to instrument,
    "code" to code,
    PortfolioEvents.defaultModePair
)
