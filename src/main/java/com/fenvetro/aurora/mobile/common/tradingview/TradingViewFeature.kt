package com.fenvetro.aurora.mobile.common.tradingview

import kotlinx.serialization.Serializable

/** Features of the chart wrapper page that the app can switch off. */
@Serializable
enum class TradingViewFeature { PositionIndicators, OrderIndicators, LayoutSaving }
