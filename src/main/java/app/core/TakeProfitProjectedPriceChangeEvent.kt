/*
 * Analytics event with a fixed name that reports only the instrument and the code.
 */
package app.core

class TakeProfitProjectedPriceChangeEvent(
        instrument: String,
        code: String
) : AnalyticsEvent(
        "position_modify_take_profit_projected_price_change",
        "instrument" to instrument,
        "code" to code
)
