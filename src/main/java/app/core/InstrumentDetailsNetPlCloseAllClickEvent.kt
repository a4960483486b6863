/*
 * Analytics event for the close-all click in the instrument details widget, tagged with the
 * instrument code.
 */
package app.core

class InstrumentDetailsNetPlCloseAllClickEvent(
    instrumentCode: String,
) : AnalyticsEvent(
    "instrument_details_widget_netpl_closeall_click",
    "instrument" to instrumentCode,
)
