package app.core

/**
 * Logged when a row of the quote details orders widget is tapped, with the instrument and order id.
 */
class OrderDetailsClickEvent(instrument: String, id: String) :
    AnalyticsEvent(
        "instrument_details_widget_orders_item_click",
        "instrument" to instrument,
        "id" to id
    )
