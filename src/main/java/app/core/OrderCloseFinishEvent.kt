/*
 * Defines the close-finish event for a portfolio order: fixed source hard_button plus the given
 * instrument and code, in the default mode.
 */
package app.core

class OrderCloseFinishEvent(
    instrument: String,
    code: String,
) : CancelResultEvent(
    "portfolio_orders_item_close_finish",
    PairFactory.of("source", "hard_button"),
    PairFactory.of("instrument", instrument),
    PairFactory.of("code", code),
    NetOrdersEvents.defaultMode
)
