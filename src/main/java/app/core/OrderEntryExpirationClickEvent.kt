/*
 * Analytics event for an order-entry expiration click, tagged with the instrument symbol.
 */
package app.core

class OrderEntryExpirationClickEvent(instrumentSymbol: String) : AnalyticsEvent("order_entry_expiration_click",
        "instrument" to instrumentSymbol)
