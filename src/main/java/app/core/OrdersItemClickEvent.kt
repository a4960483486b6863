/*
 * Portfolio display-mode event "portfolio_orders_item_click" carrying the instrument and code.
 */
package app.core

class OrdersItemClickEvent(instrument: String, code: String) :
    PortfolioDisplayModeEvent("portfolio_orders_item_click", instrument, code)
