/*
 * Reads and writes the preferred chart library; reads arrive as a flow whose values may be null.
 */
package app.core

import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's trading settings.
 */
interface TradingSettingsRepository {
    fun getPreferredChartLibrary(): Flow<ChartLibrary?>

    suspend fun setPreferredChartLibrary(library: ChartLibrary)
}
