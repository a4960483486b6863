package app.core

import com.fenvetro.aurora.mobile.model.chart.Period
import kotlinx.coroutines.flow.Flow

/**
 * The chart's stored settings of the signed-in user: library and wrapper settings per namespace,
 * the chart period and a layout per namespace.
 */
interface ChartSettingsRepository {
    fun getAllLibrarySettings(namespace: String): Flow<Map<String, String>>

    suspend fun setLibrarySettingsValue(namespace: String, key: String, value: String)

    suspend fun removeLibrarySettingsValue(namespace: String, key: String)

    fun getAllWrapperSettings(namespace: String): Flow<Map<String, String>>

    suspend fun setWrapperSettingsValue(namespace: String, key: String, value: String)

    fun getChartsPeriod(): Flow<Period?>

    suspend fun setChartsPeriod(period: Period)

    fun getChartLayout(namespace: String): Flow<String?>

    suspend fun setChartLayout(namespace: String, layout: String)
}
