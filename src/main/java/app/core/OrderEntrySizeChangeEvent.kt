/*
 * Analytics event that records an order size change for the given instrument symbol.
 */
package app.core

internal class OrderEntrySizeChangeEvent(
    instrumentSymbol: String
) : AnalyticsEvent(
    "order_entry_size_change",
    "instrument" to instrumentSymbol
)
