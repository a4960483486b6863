/*
 * Analytics event for a take-profit percent-of-balance change, with the instrument as its only
 * parameter.
 */
package app.core

class TakeProfitPercentEvent(instrument: String) : AnalyticsEvent(
    "position_modify_take_profit_percent_of_balance_change",
    "instrument" to instrument,
)
