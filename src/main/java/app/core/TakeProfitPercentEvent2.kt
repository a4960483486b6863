package app.core

/**
 * Reports the instrument and code of the change.
 */
class TakeProfitPercentEvent2(instrument: String, code: String
) : AnalyticsEvent("position_modify_take_profit_percent_of_balance_change", "instrument" to instrument, "code" to code)
