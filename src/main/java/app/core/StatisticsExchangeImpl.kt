package app.core

/** The processing state of the one-click orders of the symbol's trading data. */
class StatisticsExchangeImpl(private val tradingData: TradingData) : StatisticsExchange {
    override fun processingUpdates(): Observable<Boolean> = tradingData.processing().distinctUntilChanged()

    /** Closes the order editor feed the trading data works on. */
    override fun cancel() = tradingData.close()
}
