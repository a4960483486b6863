/*
 * An analytics event named position_details_modify_click that carries the instrument and the code
 * as parameters.
 */
package app.core

class PositionModifyClickEvent(instrument: String, code: String) :
    AnalyticsEvent(
        name = "position_details_modify_click",
        "instrument" to instrument,
        "code" to code
    )
