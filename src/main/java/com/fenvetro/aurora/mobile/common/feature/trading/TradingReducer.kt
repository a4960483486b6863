/*
 * A pure reducer that derives the next TradingStore.State from each TradingMessage by copying the
 * current state. Only Initialize computes anything: it resolves which chart library to show and
 * whether switching is offered.
 */
package com.fenvetro.aurora.mobile.common.feature.trading

import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import com.arkivanov.mvikotlin.core.store.Reducer

internal object TradingReducer : Reducer<TradingStore.State, TradingMessage> {
    override fun TradingStore.State.reduce(msg: TradingMessage): TradingStore.State = when (msg) {
        is TradingMessage.Initialize -> {
            // Holds the enabled libraries in a fixed order, TradingView before DXcharts. At least
            // one must be enabled, or the first() fallback below throws NoSuchElementException.
            val availableLibraries = listOfNotNull(
                ChartLibrary.TradingView.takeIf { msg.isTradingViewEnabled },
                ChartLibrary.DXcharts.takeIf { msg.isDXchartsEnabled },
            )
            // Prefer the stored library, then the default one, then the first available one.
            val preferredOrFallbackLibrary = availableLibraries.firstOrNull { it == msg.preferredChartLibrary }
                ?: availableLibraries.firstOrNull { it == msg.defaultChartLibrary }
                ?: availableLibraries.first()
            // Example: with TradingView off, DXcharts on, and both the stored and default library
            // set to TradingView, the available list is [DXcharts]. Both lookups miss, so first()
            // picks DXcharts. Switching is offered only when both libraries are enabled.
            copy(
                chartLibrary = preferredOrFallbackLibrary,
                supportsSwitchingLibraries = msg.isTradingViewEnabled && msg.isDXchartsEnabled,
                isInstrumentInfoEnabled = msg.isInstrumentInfoEnabled,
            )
        }
        is TradingMessage.UpdateInstrumentName -> {
            copy(instrumentName = msg.name)
        }
        is TradingMessage.SwitchChartLibrary -> {
            copy(chartLibrary = msg.newLibrary)
        }
    }
}
