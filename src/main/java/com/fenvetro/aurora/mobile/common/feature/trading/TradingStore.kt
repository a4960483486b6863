/*
 * Defines the trading screen store's public contract: the intents the UI sends in, the labels the
 * store emits as one-off events, and the State it renders. The chart settings in State keep their
 * defaults until the Initialize message has been reduced.
 */
package com.fenvetro.aurora.mobile.common.feature.trading

import com.fenvetro.aurora.mobile.model.order_form.NewOrderDurationType
import com.fenvetro.aurora.mobile.model.order_form.NewOrderType
import com.fenvetro.aurora.mobile.model.trading.ChartLibrary
import com.arkivanov.mvikotlin.core.store.Store
import app.core.DecimalValue

interface TradingStore : Store<TradingStore.TradingIntent, TradingStore.State, TradingStore.TradingLabel> {
    /**
     * Intents carry user actions in. OpenTrade and OpenInstrumentInfo have the same fields as the
     * labels of the same name.
     */
    sealed interface TradingIntent {
        data object OnBackPress : TradingIntent
        data class OpenTrade(
            val symbol: String,
            val isBuy: Boolean,
            val price: DecimalValue,
            val orderType: NewOrderType,
            val orderDurationType: NewOrderDurationType,
            val size: DecimalValue?,
        ) : TradingIntent

        data class OpenInstrumentInfo(
            val symbol: String,
            val instrumentName: String,
        ) : TradingIntent

        data class SwitchChartLibrary(
            val newLibrary: ChartLibrary,
        ) : TradingIntent
    }

    /**
     * Labels are one-shot outputs rather than state, so a collector that is not subscribed when
     * one is published misses it.
     */
    sealed interface TradingLabel {
        data object Finish : TradingLabel

        data class OpenTrade(
            val symbol: String,
            val isBuy: Boolean,
            val price: DecimalValue,
            val orderType: NewOrderType,
            val orderDurationType: NewOrderDurationType,
            val size: DecimalValue?,
        ) : TradingLabel

        data class OpenInstrumentInfo(
            val symbol: String,
            val instrumentName: String,
        ) : TradingLabel
    }

    /**
     * chartLibrary stays null and both flags stay false until Initialize is reduced.
     * instrumentName starts empty, as set in TradingComponent.create, until UpdateInstrumentName
     * arrives.
     */
    data class State(
        val symbol: String,
        val instrumentName: String,
        val chartLibrary: ChartLibrary? = null,
        val supportsSwitchingLibraries: Boolean = false,
        val isInstrumentInfoEnabled: Boolean = false,
    )
}
