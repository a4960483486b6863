/*
 * Tracks the take-profit switch on order entry, with instrument and new value.
 */
package app.core

class OrderTakeProfitSwitchEvent(
    instrumentSymbol: String,
    value: Boolean
) : AnalyticsEvent(
    "order_entry_take_profit_switch",
    "instrument" to instrumentSymbol,
    "value" to value
)
