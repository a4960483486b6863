package app.core

/**
 * Reports the instrument and code of the change.
 * TakeProfitPercentEvent sends the same event with the instrument alone; this one names the
 * position by its code as well.
 */
class PositionTakeProfitPercentEvent(instrument: String, code: String
) : AnalyticsEvent("position_modify_take_profit_percent_of_balance_change", "instrument" to instrument, "code" to code)
