/*
 * Analytics event for a stop-loss percent-of-balance change, carrying the instrument.
 */
package app.core

class PositionModifyStopLossEvent(instrument: String) : AnalyticsEvent(
    "position_modify_stop_loss_percent_of_balance_change",
    "instrument" to instrument
)
