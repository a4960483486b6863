/*
 * Serializable holder of a nullable no-data flag and a nullable next time.
 */
package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fenvetro.aurora.mobile.common.tradingview.HistoryMetadata")
data class HistoryMetadata(
    val noData: Boolean?,
    val nextTime: Long?
)
