package app.core

/**
 * Source is always "hard_button"; only instrument and code vary per event.
 */
class OrderCloseFinishEvent(
    instrument: String,
    code: String,
) : CancelResultEvent(
    "portfolio_orders_item_close_finish",
    Book.of("source", "hard_button"),
    Book.of("instrument", instrument),
    Book.of("code", code),
    PortfolioAnalytics2.defaultMode
)
