/*
 * Turns each ChartUpdate message into a new ChartState by copying the current one, as MVIKotlin
 * expects from a reducer. Position and order lists are filtered to the state's symbol at the
 * moment they arrive, and per-namespace settings and layouts replace older entries for the same
 * namespace. Each of the five feature-flag messages marks its flag as loaded and then passes
 * through withFeatureFlagsLoaded, so that combined check runs after every flag is recorded.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import com.arkivanov.mvikotlin.core.store.Reducer
import com.fenvetro.aurora.mobile.model.chart.Period

internal object ChartReducer : Reducer<ChartFeature.ChartState, ChartUpdate> {
    /**
     * Pure function: every branch returns a copy and never mutates the receiver, so the store can
     * compare old and new states.
     */
    override fun ChartFeature.ChartState.reduce(msg: ChartUpdate): ChartFeature.ChartState {
        val state = this
        // The when has no else branch and is used as a value, so any new ChartUpdate subtype fails
        // to compile until a branch is added here.
        return when (msg) {
            is ChartUpdate.Initialize -> state.copy(
                period = msg.initialPeriod.takeIf { msg.isTradingViewLayoutSavingEnabled } ?: Period.MIN1,
                chartingLibraryFeatureContainer = state.chartingLibraryFeatureContainer.copy(layoutSavingEnabled = msg.isTradingViewLayoutSavingEnabled),
                isTradingViewLayoutSavingFeatureFlagLoaded = true
            ).withFeatureFlagsLoaded()
            is ChartUpdate.InstrumentInfoUpdate -> state.copy(instrument = msg.instrument)
            is ChartUpdate.PeriodChanged -> state.copy(period = msg.period)
            // Replaces any settings stored for the same namespace
            is ChartUpdate.ChartLibrarySettingsUpdate -> {
                // The new entry is appended after the filter, so with entries for a and b, an
                // update for a gives b then the new a; order is not preserved.
                state.copy(
                    librarySettings = state.librarySettings.filterNot { it.namespace == msg.namespace } +
                        ChartFeature.ChartState.NamespacedSettings(msg.namespace, msg.settings)
                )
            }
            is ChartUpdate.ChartWrapperSettingsUpdate -> {
                // Same replace-then-append rule as library settings, kept in a separate list.
                state.copy(
                    wrapperSettings = state.wrapperSettings.filterNot { it.namespace == msg.namespace } +
                        ChartFeature.ChartState.NamespacedSettings(msg.namespace, msg.settings)
                )
            }
            is ChartUpdate.PositionListUpdate -> state.copy(positions = msg.positions.filter { it.instrumentInfo.symbol == state.symbol })
            is ChartUpdate.TradingViewPositionIndicatorsAvailability -> state.copy(
                chartingLibraryFeatureContainer = state.chartingLibraryFeatureContainer.copy(tradingViewPositionIndicatorsAvailable = msg.isAvailable),
                isTradingViewPositionsFeatureFlagLoaded = true
            ).withFeatureFlagsLoaded()
            is ChartUpdate.DXchartsPositionIndicatorsAvailability -> state.copy(
                chartingLibraryFeatureContainer = state.chartingLibraryFeatureContainer.copy(dXchartsPositionIndicatorsAvailable = msg.isAvailable),
                isDXchartsPositionsFeatureFlagLoaded = true
            ).withFeatureFlagsLoaded()
            is ChartUpdate.DXchartsOrderIndicatorsAvailability -> state.copy(
                chartingLibraryFeatureContainer = state.chartingLibraryFeatureContainer.copy(dXchartsOrderIndicatorsAvailable = msg.isAvailable),
                isDXchartsOrdersFeatureFlagLoaded = true
            ).withFeatureFlagsLoaded()
            is ChartUpdate.TradingViewOrderIndicatorsAvailability -> state.copy(
                chartingLibraryFeatureContainer = state.chartingLibraryFeatureContainer.copy(tradingViewOrderIndicatorsAvailable = msg.isAvailable),
                isTradingViewOrdersFeatureFlagLoaded = true
            ).withFeatureFlagsLoaded()
            is ChartUpdate.AccountUpdate -> state.copy(accountCurrency = msg.account.currency, accountCashType = msg.account.cashType)
            is ChartUpdate.BarsUpdate -> state.withBars(msg.history)
            is ChartUpdate.OrderListUpdate -> state.copy(orders = msg.orders.filter { it.instrument.symbol == state.symbol })
            is ChartUpdate.LayoutUpdate -> state.copy(layouts = state.layouts + mapOf(msg.namespace to msg.layout))
        }
    }
}
