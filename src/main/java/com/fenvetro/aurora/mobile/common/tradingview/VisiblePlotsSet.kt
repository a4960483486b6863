package com.fenvetro.aurora.mobile.common.tradingview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Which of open, high, low, close and volume the symbol's bars carry. */
@Serializable
enum class VisiblePlotsSet {
    @SerialName("ohlcv")
    OHLCV,

    @SerialName("ohlc")
    OHLC,

    @SerialName("c")
    C,
}
