package app.core

import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The parameters the trading screen's TradingViewModel (its TradingStore) is built with, by
 * position: the symbol, the three settings flags and the chart library.
 */
object OrderSettingsFactory {
    fun createParameters(
        symbol: String,
        isCrossEnabled: Boolean,
        isFractionalEnabled: Boolean,
        isTrailingEnabled: Boolean,
        chartLibrary: ChartLibrary,
    ): ParametersHolder = parametersOf(symbol, isCrossEnabled, isFractionalEnabled, isTrailingEnabled, chartLibrary)
}
