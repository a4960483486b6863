/*
 * Forwards each one-click action to TradingData: buy issues with true, sell issues with false.
 */
package app.core

class OrderStateProviderImpl(private val tradingData: TradingData) : OrderStateProvider {
    override fun setQuantity(quantity: String) = tradingData.setQuantity(quantity)

    override fun buy() = tradingData.issue(true)

    override fun sell() = tradingData.issue(false)

    override fun close() = tradingData.close()
}
