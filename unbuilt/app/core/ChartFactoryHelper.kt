/*
 * Passes chart settings by name straight to TradingComponent.create and returns the TradingStore
 * it builds; being inline, the call is copied into each call site.
 */
package app.core

import com.fenvetro.aurora.mobile.common.feature.trading.TradingComponent
import com.fenvetro.aurora.mobile.common.feature.trading.TradingStore
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary

inline fun createChart(
    factory: TradingComponent,
    symbol: String,
    showVolume: Boolean,
    showGrid: Boolean,
    showLegend: Boolean,
    defaultChartLibrary: ChartLibrary,
): TradingStore = factory.create(
    symbol = symbol,
    showVolume = showVolume,
    showGrid = showGrid,
    showLegend = showLegend,
    defaultChartLibrary = defaultChartLibrary,
)
