/*
 * Lists the messages a ChartExecutor emits and ChartReducer applies to ChartState. Each variant
 * carries a single fact, such as bars, positions, orders, settings, a layout, the instrument, the
 * account or an indicator-availability flag. Most single-field variants are inline value classes.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.ChartHistory
import app.core.Position
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.chart.Period
import com.fenvetro.aurora.mobile.model.instrument.Instrument
import com.fenvetro.aurora.mobile.model.order.Order

sealed interface ChartUpdate {

    @JvmInline
    value class BarsUpdate(val history: ChartHistory) : ChartUpdate

    @JvmInline
    value class PositionListUpdate(val positions: List<Position>) : ChartUpdate

    @JvmInline
    value class OrderListUpdate(val orders: List<Order>) : ChartUpdate

    /**
     * initialPeriod is nullable, so the reducer must handle the case where no stored period is
     * available at initialization.
     */
    data class Initialize(
        val isTradingViewLayoutSavingEnabled: Boolean,
        val initialPeriod: Period?
    ) : ChartUpdate

    @JvmInline
    value class PeriodChanged(val period: Period) : ChartUpdate

    /**
     * Settings arrive grouped by namespace as a string-to-string map.
     */
    data class ChartLibrarySettingsUpdate(
        val namespace: String,
        val settings: Map<String, String>
    ) : ChartUpdate

    data class ChartWrapperSettingsUpdate(
        val namespace: String,
        val settings: Map<String, String>
    ) : ChartUpdate

    /**
     * layout may be null for a namespace, so consumers must handle its absence.
     */
    data class LayoutUpdate(
        val namespace: String,
        val layout: String?
    ) : ChartUpdate

    data class InstrumentInfoUpdate(val instrument: Instrument) : ChartUpdate

    @JvmInline
    value class AccountUpdate(val account: Account) : ChartUpdate

    @JvmInline
    value class TradingViewPositionIndicatorsAvailability(val isAvailable: Boolean) : ChartUpdate

    @JvmInline
    value class TradingViewOrderIndicatorsAvailability(val isAvailable: Boolean) : ChartUpdate

    @JvmInline
    value class DXchartsPositionIndicatorsAvailability(val isAvailable: Boolean) : ChartUpdate

    @JvmInline
    value class DXchartsOrderIndicatorsAvailability(val isAvailable: Boolean) : ChartUpdate
}
