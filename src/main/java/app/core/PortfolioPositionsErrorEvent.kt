package app.core

/**
 *
 * @param message - The error message
 */
class PortfolioPositionsErrorEvent(message: String
) : AnalyticsEvent(
    name = "portfolio_positions_error",
    params = arrayOf(
        "message" to message
    )
)
