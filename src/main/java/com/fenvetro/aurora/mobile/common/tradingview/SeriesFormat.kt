package com.fenvetro.aurora.mobile.common.tradingview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How TradingView formats the series values. */
@Serializable
enum class SeriesFormat {
    @SerialName("price")
    PRICE,

    @SerialName("volume")
    VOLUME,
}
