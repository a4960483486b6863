/*
 * Combines a loader state and visibility settings into one Indicators response and emits it to the
 * given emitter. Visuals, instrument id, precision, prices, order id, fee and quantity are taken
 * straight from the state. The line and PnL visibilities are mostly derived from the settings.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview

import app.core.Emitter

// Builds the indicators response from the loader state and the visibility settings, then emits it.
suspend fun SubscribeToOrderIndicatorsProcessor.emitOrderIndicators(
    downstream: Emitter<SubscribeToOrderIndicatorsProcessor.Response.Indicators>,
    state: SubscribeToOrderIndicatorsProcessor.IndicatorsLoaderState,
    visibility: SubscribeToOrderIndicatorsProcessor.IndicatorsVisibility
) {
    // Liquidation PnL visibility is the only visibility taken unmapped from the loader state. The
    // other five each pass one settings field through mapVisibility.
    val response = SubscribeToOrderIndicatorsProcessor.Response.Indicators(
        visuals = state.visuals,
        instrumentId = state.instrumentId,
        precision = state.precision,
        stopLossLineVisibility = SubscribeToOrderIndicatorsProcessor.mapVisibility(visibility.stopLossLine),
        stopLossPnlVisibility = SubscribeToOrderIndicatorsProcessor.mapVisibility(visibility.stopLossPnl),
        takeProfitLineVisibility = SubscribeToOrderIndicatorsProcessor.mapVisibility(visibility.takeProfitLine),
        takeProfitPnlVisibility = SubscribeToOrderIndicatorsProcessor.mapVisibility(visibility.takeProfitPnl),
        liquidationLineVisibility = SubscribeToOrderIndicatorsProcessor.mapVisibility(visibility.liquidationLine),
        liquidationPnlVisibility = state.liquidationPnlVisibility,
        activePrice = state.activePrice,
        orderId = state.orderId,
        takeProfitPrice = state.takeProfitPrice,
        stopLossPrice = state.stopLossPrice,
        liquidationPrice = state.liquidationPrice,
        fee = state.fee,
        quantity = state.quantity
    )
    // The response is fully built before this call, so downstream gets it once with every field
    // set.
    downstream.emit(response)
}
