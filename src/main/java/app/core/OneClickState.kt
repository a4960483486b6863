package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.InputQuantityState
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import io.reactivex.Observable

/**
 * One-click trading of one symbol: whether it is on (read once, when the screen is built), the
 * symbol's quote, the quantity field's prefill (the symbol's lot size) and whether an order is
 * being issued.
 */
class OneClickState(private val tradingData: TradingData, private val enabled: Boolean) {
    fun oneClickEnabled(): Observable<Boolean> = Observable.just(enabled)

    fun quotes(): Observable<QuoteTO> = tradingData.details().map { it.quote }

    fun quantity(): Observable<InputQuantityState> = tradingData.details().map { InputQuantityState(it.lotSizeText) }

    fun orderIssueInProcess(): Observable<Boolean> = tradingData.processing()
}
