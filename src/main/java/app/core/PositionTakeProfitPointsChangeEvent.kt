/*
 * Builds the "position_modify_take_profit_points_change" analytics event, with instrument and code
 * as its two parameters.
 */
package app.core

internal class PositionTakeProfitPointsChangeEvent(instrument: String, code: String) :
    AnalyticsEvent(
        "position_modify_take_profit_points_change",
        Pair("instrument", instrument),
        Pair("code", code),
    )
