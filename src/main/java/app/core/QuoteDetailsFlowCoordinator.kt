/*
 * Declares the navigation targets of the quote details flow as plain calls. Callers pass
 * identifiers or parameters, and the implementation decides how each target is shown.
 */
package app.core

/** The quote details flow's navigation, as its scope's exchanges call it. */
interface QuoteDetailsFlowCoordinator {
    fun openPositionDetails(accountId: Int, code: String, instrumentSymbol: String)
    fun openOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String)
    fun openOrderEditor(params: OrderEditorController)
    fun openStudiesList(symbol: String)
    /**
     * This method has the same parameters as openPositionDetails, so only the method chosen
     * selects which screen opens.
     */
    fun openNetPositionDetails(accountId: Int, code: String, instrumentSymbol: String)
    fun openChartTypeSelector()
    fun openChartPeriodSelector()
    fun openClosePositionConfirmation()
    fun openCloseOrderConfirmation()
    fun createOrder(symbol: String, isBuy: Boolean)
}
