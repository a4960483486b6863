/*
 * Instrument event for a modify click in order details, carrying the instrument and order codes.
 */
package app.core

class OrderDetailsModifyClickEvent(
    instrumentCode: String,
    orderCode: String,
) : InstrumentEvent(
    name = "order_details_modify_click",
    instrumentCode = instrumentCode,
    orderCode = orderCode,
)
