/*
 * Analytics event recording a change to a position's stop-loss switch and its new value.
 */
package app.core

class PositionStopLossSwitchEvent(
    instrument: String,
    code: String,
    value: Boolean,
) : AnalyticsEvent(
    name = "position_modify_stop_loss_switch",
    "instrument" to instrument,
    "code" to code,
    "value" to value
)
