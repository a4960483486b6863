/*
 * Analytics event position_modify_send_click, carrying instrument and code as key-value pairs
 * built by PairFactory.
 */
package app.core

class PositionModifySendClickEvent(
    instrument: String,
    code: String,
) : AnalyticsEvent(
    name = "position_modify_send_click",
    PairFactory.of("instrument", instrument),
    PairFactory.of("code", code),
)
