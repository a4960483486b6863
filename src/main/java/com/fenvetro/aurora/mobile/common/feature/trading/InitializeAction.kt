/*
 * Declares the single startup action the store's bootstrapper dispatches, bundling the symbol, the
 * per-feature enable flags and the default chart library.
 */
package com.fenvetro.aurora.mobile.common.feature.trading

import com.fenvetro.aurora.mobile.model.trading.ChartLibrary

internal sealed interface InitializeAction {
    data class Initialize(
        val symbol: String,
        val isTradingViewEnabled: Boolean,
        val isDXchartsEnabled: Boolean,
        val isInstrumentInfoEnabled: Boolean,
        val defaultChartLibrary: ChartLibrary,
    ) : InitializeAction
}
