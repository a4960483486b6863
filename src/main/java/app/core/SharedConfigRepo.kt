package app.core

import kotlinx.coroutines.flow.Flow

/**
 * Chart indicator switches shared by the charting screens: whether TradingView and DXcharts show
 * position and order indicators.
 */
interface SharedConfigRepo {
    fun getTradingViewPositionIndicators(): Flow<Boolean>
    suspend fun setTradingViewPositionIndicators(enabled: Boolean)
    suspend fun toggleTradingViewPositionIndicators()
    fun getTradingViewOrderIndicators(): Flow<Boolean>
    suspend fun setTradingViewOrderIndicators(enabled: Boolean)
    suspend fun toggleTradingViewOrderIndicators()
    fun getDXchartsPositionIndicators(): Flow<Boolean>
    suspend fun setDXchartsPositionIndicators(enabled: Boolean)
    suspend fun toggleDXchartsPositionIndicators()
    fun getDXchartsOrderIndicators(): Flow<Boolean>
    suspend fun setDXchartsOrderIndicators(enabled: Boolean)
    suspend fun toggleDXchartsOrderIndicators()
}
