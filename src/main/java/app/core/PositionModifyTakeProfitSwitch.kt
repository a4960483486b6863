/*
 * An analytics event for toggling a position's take-profit switch, carrying the instrument, the
 * position code and the switch state as "value".
 */
package app.core

class PositionModifyTakeProfitSwitch(instrument: String, code: String, isProp: Boolean) : AnalyticsEvent(
    "position_modify_take_profit_switch",
    "instrument" to instrument,
    "code" to code,
    "value" to isProp,
)
