/*
 * Route to the order details screen, keyed by instrument and id.
 */
package app.core

class OrderDetailsRoute(instrument: String, id: String) :
    NamedParamsBase("order_details_screen", "instrument" to instrument, "id" to id)
