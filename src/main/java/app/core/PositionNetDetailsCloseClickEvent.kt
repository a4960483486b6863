/*
 * Analytics event "position_net_details_close_click" with the instrument under key "instrument".
 */
package app.core

class PositionNetDetailsCloseClickEvent(instrument: String) : 
    AnalyticsEvent("position_net_details_close_click", PairFactory.of("instrument", instrument))
