package app.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A bar as the TradingView page reads it: time in ms, prices and volume as JSON numbers. The serial
 * name stays the one the class was first compiled under.
 */
@Serializable
@SerialName("app.core.Bar2")
data class TradingViewBar(
    val time: Long,
    @Serializable(with = AmountSerializer::class) val high: DecimalValue,
    @Serializable(with = AmountSerializer::class) val low: DecimalValue,
    @Serializable(with = AmountSerializer::class) val open: DecimalValue,
    @Serializable(with = AmountSerializer::class) val close: DecimalValue,
    @Serializable(with = AmountSerializer::class) val volume: DecimalValue,
)
