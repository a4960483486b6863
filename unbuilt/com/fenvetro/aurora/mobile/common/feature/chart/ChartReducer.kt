package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.Reducer
import com.fenvetro.aurora.mobile.model.chart.Period
import com.fenvetro.aurora.mobile.model.order.Order
import app.core.DXchartsOrderIndicatorsAvailability
import app.core.DXchartsPositionIndicatorsAvailability
import app.core.OrderIndicatorsAvailabilityUpdate
import app.core.PositionIndicatorsAvailability

internal object ChartReducer : Reducer<ChartFeature.ChartState, ChartUpdate> {
    /**
     * Pure state transition: every branch returns a copy and never mutates the receiver state.
     */
    override fun ChartFeature.ChartState.reduce(msg: ChartUpdate): ChartFeature.ChartState {
        val state = this
        return when (msg) {
            is ChartUpdate.Initialize -> state.copy(
                period = msg.initialPeriod.takeIf { msg.isLayoutSavingEnabled } ?: Period.MIN1,
                wrapperSettings = state.wrapperSettings.copy(layoutSavingEnabled = msg.isLayoutSavingEnabled),
                isTradingViewLayoutSavingFeatureFlagLoaded = true
            ).withFeatureFlagsLoaded()
            is ChartUpdate.InstrumentInfoUpdate -> state.copy(instrument = msg.instrument)
            is ChartUpdate.PeriodChanged -> state.copy(period = msg.period)
            // Replaces any settings stored for the same namespace
            is ChartUpdate.ChartLibrarySettingsUpdate -> {
                // Removes the old entry before appending, so at most one entry per namespace
                // remains, and it moves to the end.
                state.copy(
                    librarySettings = state.librarySettings.filterNot { it.namespace == msg.namespace } +
                        ChartFeature.ChartState.NamespacedSettings(msg.namespace, msg.settings)
                )
            }
            is ChartUpdate.ChartWrapperSettingsUpdate -> {
                // Same replace-per-namespace rule as library settings, keeping one entry per
                // namespace.
                state.copy(
                    wrapperSettingsList = state.wrapperSettingsList.filterNot { it.namespace == msg.namespace } +
                        ChartFeature.ChartState.NamespacedSettings(msg.namespace, msg.settings)
                )
            }
            is ChartUpdate.PositionListUpdate -> state.copy(positions = msg.positions.filter { it.instrumentInfo.symbol == state.symbol })
            is PositionIndicatorsAvailability -> state.copy(
                wrapperSettings = state.wrapperSettings.copy(tradingViewPositionIndicatorsAvailable = msg.isAvailable),
                isTradingViewPositionsFeatureFlagLoaded = true
            ).withFeatureFlagsLoaded()
            is DXchartsPositionIndicatorsAvailability -> state.copy(
                wrapperSettings = state.wrapperSettings.copy(dXchartsPositionIndicatorsAvailable = msg.isAvailable),
                isDXchartsPositionsFeatureFlagLoaded = true
            ).withFeatureFlagsLoaded()
            is DXchartsOrderIndicatorsAvailability -> state.copy(
                wrapperSettings = state.wrapperSettings.copy(dXchartsOrderIndicatorsAvailable = msg.isAvailable),
                isDXchartsOrdersFeatureFlagLoaded = true
            ).withFeatureFlagsLoaded()
            is OrderIndicatorsAvailabilityUpdate -> state.copy(
                wrapperSettings = state.wrapperSettings.copy(tradingViewOrderIndicatorsAvailable = msg.isAvailable),
                isTradingViewOrdersFeatureFlagLoaded = true
            ).withFeatureFlagsLoaded()
            is ChartUpdate.AccountUpdate -> state.copy(accountCurrency = msg.account.currency, accountCashType = msg.account.cashType)
            is ChartUpdate.BarsUpdate -> state.withBars(msg.history)
            is ChartUpdate.OrderListUpdate -> state.copy(orders = msg.orders.filter { it.instrument.symbol == state.symbol })
            is ChartUpdate.LayoutUpdate -> state.copy(layouts = state.layouts + mapOf(msg.namespace to msg.layout))
        }
    }
}
