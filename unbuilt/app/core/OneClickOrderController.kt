/*
 * Forwards each order action to the trading model, with buy and sell mapped to setBuySide true and
 * false.
 */
package app.core

class OneClickOrderController(private val model: OneClickOrderTradingModel) : OneClickOrderActions {
    override fun setQuantity(quantity: String) = model.setQuantity(quantity)
    override fun selectBuy() = model.setBuySide(true)
    override fun selectSell() = model.setBuySide(false)
    override fun close() = model.close()
}
