package app.core

/**
 * Analytics event for sending a new order, carrying its instrument as parameter.
 */
class OrderSendClickEvent(
    instrument: String,
) : AnalyticsEvent(
    name = "order_send_click",
    PairFactory.of("instrument", instrument),
)
