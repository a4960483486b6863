/*
 * Cancel-result event for closing a portfolio order via "soft_button", carrying the instrument,
 * the code and the shared mode pair.
 */
package app.core

class PortfolioOrderCloseEvent(instrument: String, code: String) : CancelResultEvent(
    "portfolio_orders_item_close_finish",
    PairFactory.of("source", "soft_button"),
    PairFactory.of("instrument", instrument),
    PairFactory.of("code", code),
    PortfolioEvents.defaultModePair
)
