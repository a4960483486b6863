package app.core

import com.fenvetro.aurora.mobile.pipes.rx.duplexRequest
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Observable

/**
 * A symbol's statistics (day's low, last and high price, and its instrument details) from the
 * server's symbol details feed, for the instrument info widgets' exchanges; each create opens its
 * own subscription for that symbol.
 */
class ExchangeDataSource(private val pipes: PipeFactory) : StatisticsObservables {

    override fun create(symbol: String): Observable<SymbolDetailsResultData> =
        pipes.createConnectionHandle<SymbolDetailsResultTO>(SymbolDetailProvider.instance) { ErrorTO.EMPTY }
            .duplexRequest(SymbolDetailsParamsTO().apply { this.symbol = symbol })
            .map { it.toSymbolDetailsResultData() }
}

fun SymbolDetailsResultTO.toSymbolDetailsResultData() = SymbolDetailsResultData(
    low = quote.dailyLow.toClientDecimal(),
    current = quote.last.toClientDecimal(),
    high = quote.dailyHigh.toClientDecimal(),
    instrumentDetails = InstrumentDetailsData(instrumentDetails, quote)
)
