package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO
import io.reactivex.Observable

/**
 * One symbol's order entry against the server: what the order editor answers for the symbol
 * (quote, sizes), the quantity set for the next order, and the market orders issued with it.
 */
interface TradingData {
    fun details(): Observable<OrderValidationDetailsTO>

    /** True from an order's issue until the server answers it. */
    fun processing(): Observable<Boolean>

    fun setQuantity(quantity: String)

    /** Issues a market order of the set quantity: a buy, or a sell. */
    fun issue(buy: Boolean)

    fun close()
}
