package app.core

/** The net position details' close button was tapped for the instrument. */
class NetPositionCloseEvent(instrument: String) : AnalyticsEvent(
    "net_position_details_close_click", "instrument" to instrument
)

/** A position of the net position was opened from its details. */
class NetPositionClickEvent(instrument: String, position: String) : AnalyticsEvent(
    "net_position_details_position_click", "instrument" to instrument, "position" to position
)
