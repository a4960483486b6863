package app.core

/**
 * Opening the order modification screen for a selected position event
 */
class PositionModifyOpenEvent(
    instrument: String,
    code: String
) : AnalyticsEvent(
    "position_modify_screen_open",
    PairFactory.of("instrument", instrument),
    PairFactory.of("code", code)
)
