/*
 * Builds the portfolio_positions_item_close_finish analytics event, with source soft_button plus
 * instrument and code parameters.
 */
package app.core

public class PortfolioPositionCloseEvent2(
    instrument: String,
    code: String,
) : PortfolioAnalyticsEvent(
    name = "portfolio_positions_item_close_finish",
    params = *arrayOf(
        "source" to "soft_button",
        "instrument" to instrument,
        "code" to code,
        Mode
    )
)
