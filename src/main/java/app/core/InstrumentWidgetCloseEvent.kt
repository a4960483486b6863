/*
 * Analytics event with a fixed name, sent with instrument and code parameters.
 */
package app.core

public class InstrumentWidgetCloseEvent(
    instrument: String,
    code: String,
) : AnalyticsEvent(
    name = "instrument_details_widget_positions_item_close",
    params = arrayOf(
        "instrument" to instrument,
        "code" to code,
    )
)
