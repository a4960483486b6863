/*
 * Analytics event "position_modify_stop_loss_projected_price_change" tagged with the instrument.
 */
package app.core

class PositionStopLossProjectedEvent(instrument: String) : AnalyticsEvent(
    "position_modify_stop_loss_projected_price_change",
    PairFactory.of("instrument", instrument)
)
