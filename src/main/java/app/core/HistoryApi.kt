/*
 * Opens the server's order and trade history feeds through the PipeFactory it is given. Nothing is
 * cached here, so every call asks the factory for a handle again.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryProvider
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryResponse
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryProvider
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryResponse
import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * The server's order and trade history feeds; each request published names a period.
 */
class HistoryApi(private val pipes: PipeFactory) {
    /**
     * The lambda passed beside the provider returns ErrorTO.EMPTY each time it runs.
     */
    fun orders(): DetailsFlow<OrderHistoryResponse> = pipes.createConnectionHandle(OrderHistoryProvider.INSTANCE) { ErrorTO.EMPTY }

    fun trades(): DetailsFlow<TradeHistoryResponse> = pipes.createConnectionHandle(TradeHistoryProvider.INSTANCE) { ErrorTO.EMPTY }
}
