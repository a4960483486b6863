/*
 * Defines the MVIKotlin store contract for a chart screen: the actions the UI sends in, the
 * immutable state it renders, and the one-off events it reports. State starts from initial(symbol)
 * with everything empty, null or false, and each change yields a new copy. withBars keeps one step
 * of bar history. withFeatureFlagsLoaded derives a combined loaded flag from five separate flags,
 * so that flag only changes when it is called again after one of them changes.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import app.core.ChartHistory
import app.core.ChartSettings
import app.core.CurrencyInfo
import app.core.DecimalValue
import app.core.Position
import com.arkivanov.mvikotlin.core.store.Store
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.chart.Period
import com.fenvetro.aurora.mobile.model.instrument.Instrument
import com.fenvetro.aurora.mobile.model.order.Order
import com.fenvetro.aurora.mobile.model.order_form.NewOrderType

/**
 * Action fills the Store intent slot, ChartState the state slot and ChartEvent the label slot, so
 * errors and layout notices are emitted once as labels rather than kept in state.
 */
interface ChartFeature : Store<ChartFeature.Action, ChartFeature.ChartState, ChartFeature.ChartEvent> {

    sealed interface Action {
        data object LoadPositions : Action

        data object LoadOrders : Action

        data class LoadHistory(
            val from: Long,
            val to: Long,
            val period: Period,
        ) : Action

        data class SetChartLayout(
            val namespace: String,
            val layout: String,
            val id: String,
        ) : Action

        /**
         * isBuy and size are nullable, so a click can carry only a price and an order type.
         */
        data class NewOrderButtonClick(
            val price: DecimalValue,
            val orderType: NewOrderType,
            val isBuy: Boolean?,
            val size: DecimalValue?,
        ) : Action

        data class SetWrapperSettingsValue(
            val namespace: String,
            val key: String,
            val value: String,
        ) : Action

        data class LoadWrapperSettings(val namespace: String) : Action

        data class LoadLibrarySettings(val namespace: String) : Action

        data class LoadSavedLayout(val namespace: String) : Action

        data class ChangePeriod(val period: Period) : Action

        data class SetLibrarySettingsValue(
            val namespace: String,
            val key: String,
            val value: String,
        ) : Action

        /**
         * Takes only a namespace and a key, with no value, unlike SetLibrarySettingsValue.
         */
        data class RemoveLibrarySettingsValue(
            val namespace: String,
            val key: String,
        ) : Action
    }

    /**
     * layouts maps keys to nullable strings, so a key can be present with no layout value.
     */
    data class ChartState(
        val symbol: String,
        val instrument: Instrument?,
        val bars: ChartHistory?,
        val previousBars: ChartHistory?,
        val period: Period?,
        val librarySettings: List<NamespacedSettings>,
        val wrapperSettings: List<NamespacedSettings>,
        val positions: List<Position>,
        val orders: List<Order>,
        val accountCurrency: CurrencyInfo?,
        val accountCashType: Account.CashType?,
        val chartingLibraryFeatureContainer: ChartSettings,
        val isChartingLibraryFeatureContainerLoaded: Boolean,
        val layouts: Map<String, String?>,
        val isTradingViewPositionsFeatureFlagLoaded: Boolean = false,
        val isTradingViewOrdersFeatureFlagLoaded: Boolean = false,
        val isDXchartsPositionsFeatureFlagLoaded: Boolean = false,
        val isDXchartsOrdersFeatureFlagLoaded: Boolean = false,
        val isTradingViewLayoutSavingFeatureFlagLoaded: Boolean = false,
    ) {

        // The current bars become the previous ones.
        fun withBars(newBars: ChartHistory?): ChartState {
            // With bars A, withBars(B) gives bars B and previousBars A; a later withBars(null)
            // gives bars null and previousBars B.
            return copy(bars = newBars, previousBars = bars)
        }

        /**
         * The combined flag is the AND of all five flags, so four true and one false gives false,
         * and this can turn a true flag back to false.
         */
        fun withFeatureFlagsLoaded(): ChartState {
            return copy(
                isChartingLibraryFeatureContainerLoaded = isTradingViewPositionsFeatureFlagLoaded &&
                    isTradingViewOrdersFeatureFlagLoaded &&
                    isDXchartsPositionsFeatureFlagLoaded &&
                    isDXchartsOrdersFeatureFlagLoaded &&
                    isTradingViewLayoutSavingFeatureFlagLoaded,
            )
        }

        companion object {
            /**
             * The five per-flag booleans keep their false defaults, which matches
             * isChartingLibraryFeatureContainerLoaded starting as false.
             */
            fun initial(symbol: String) = ChartState(
                symbol = symbol,
                instrument = null,
                bars = null,
                previousBars = null,
                period = null,
                librarySettings = emptyList(),
                wrapperSettings = emptyList(),
                positions = emptyList(),
                orders = emptyList(),
                accountCurrency = null,
                accountCashType = null,
                chartingLibraryFeatureContainer = ChartSettings(),
                isChartingLibraryFeatureContainerLoaded = false,
                layouts = emptyMap(),
            )
        }

        /**
         * Holds one namespace's key-to-value settings, and the state keeps separate lists of these
         * for library and wrapper settings.
         */
        data class NamespacedSettings(val namespace: String, val settings: Map<String, String>)
    }

    sealed interface ChartEvent {
        sealed interface ChartError : ChartEvent {
            /**
             * Keeps the thrown exception so its cause can still be read after the event is
             * delivered.
             */
            data class SymbolNotFoundError(val e: Exception) : ChartError

            data object NotExpectedError : ChartError

            data object NetworkError : ChartError
        }

        data class LayoutSaved(val id: String) : ChartEvent
    }
}
