/*
 * Analytics event for cancelling an order item, carrying instrument and id.
 */
package app.core

class OrderCloseClickEvent(instrument: String, id: String) :
    AnalyticsEvent(
        "instrument_details_widget_orders_item_cancel",
        "instrument" to instrument,
        "id" to id
    )
