/*
 * Messages the reducer applies to State. Initialize carries the enable flags plus the stored and
 * default libraries to resolve, while the other two each replace a single State field.
 */
package com.fenvetro.aurora.mobile.common.feature.trading

import com.fenvetro.aurora.mobile.model.trading.ChartLibrary

internal sealed interface TradingMessage {
    data class Initialize(
        val isTradingViewEnabled: Boolean,
        val isDXchartsEnabled: Boolean,
        val isInstrumentInfoEnabled: Boolean,
        val preferredChartLibrary: ChartLibrary?,
        val defaultChartLibrary: ChartLibrary,
    ) : TradingMessage

    data class UpdateInstrumentName(val name: String) : TradingMessage

    data class SwitchChartLibrary(
        val newLibrary: ChartLibrary,
    ) : TradingMessage
}
