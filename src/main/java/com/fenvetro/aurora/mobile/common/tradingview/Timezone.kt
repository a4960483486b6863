package com.fenvetro.aurora.mobile.common.tradingview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Time zone of a symbol's sessions, by its TradingView name. */
@Serializable
enum class Timezone {
    @SerialName("Etc/UTC")
    UTC,
}
