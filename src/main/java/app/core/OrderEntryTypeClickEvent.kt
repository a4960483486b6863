/*
 * Defines an analytics event that carries the instrument symbol under the key "instrument".
 */
package app.core

class OrderEntryTypeClickEvent(instrumentSymbol: String) : AnalyticsEvent(
    name = "order_entry_type_click",
    PairFactory.of("instrument", instrumentSymbol)
)
