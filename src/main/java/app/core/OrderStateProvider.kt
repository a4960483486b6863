package app.core

/**
 * The one-click order actions: the quantity of the next order, a buy, a sell.
 */
interface OrderStateProvider {
    fun setQuantity(quantity: String)

    fun buy()

    fun sell()

    fun close()
}
