package app.core

/**
 * The source is fixed to "hard_button", and modePair is appended last.
 */
class PortfolioPositionCloseFinishEvent(
    instrumentCode: String,
    positionCode: String,
) : PortfolioAnalyticsEvent(
    "portfolio_positions_item_close_finish",
    "source" asTo "hard_button",
    "instrument" asTo instrumentCode,
    "code" asTo positionCode,
    modePair,
)
