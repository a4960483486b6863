package app.core

/**
 * Analytics event for opening the order entry screen, carrying its instrument as parameter.
 */
class OrderEntryOpenedEvent(
    instrument: String,
) : AnalyticsEvent(
    name = "order_entry_screen",
    PairFactory.of("instrument", instrument),
)
