/*
 * Kotlinx serialization writes and reads each status by its lowercase SerialName, not by the
 * Kotlin constant's name.
 */
package com.fenvetro.aurora.mobile.common.tradingview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How current the symbol's data is. */
@Serializable
enum class DataStatus {
    @SerialName("streaming")
    STREAMING,

    @SerialName("endofday")
    END_OF_DAY,

    @SerialName("delayed_streaming")
    DELAYED_STREAMING,
}
