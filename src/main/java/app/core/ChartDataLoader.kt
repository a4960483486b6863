package app.core

import com.fenvetro.aurora.mobile.model.trading.ChartLibrary

/** Stores the chart library the user prefers (the trading screen's SetPreferredChartLibraryUseCase). */
fun interface ChartDataLoader {
    suspend fun loadChartData(chartLibrary: ChartLibrary)
}
