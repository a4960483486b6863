package app.core

import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import io.reactivex.Observable

/**
 * One-click trading of one symbol: whether it is on (read once, when the screen is built), the
 * symbol's quote and whether an order is being issued.
 */
class OneClickState(private val tradingData: TradingData, val oneClickEnabled: Boolean) {
    fun quotes(): Observable<QuoteTO> = tradingData.details().map { it.quote }

    fun orderIssueInProcess(): Observable<Boolean> = tradingData.processing()
}
