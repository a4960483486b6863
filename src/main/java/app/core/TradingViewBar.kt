package app.core

import kotlinx.serialization.Serializable

/**
 * A bar as the TradingView page reads it: time in ms, prices and volume as JSON numbers.
 */
@Serializable
data class TradingViewBar(
    val time: Long,
    @Serializable(with = AmountSerializer::class) val high: DecimalValue,
    @Serializable(with = AmountSerializer::class) val low: DecimalValue,
    @Serializable(with = AmountSerializer::class) val open: DecimalValue,
    @Serializable(with = AmountSerializer::class) val close: DecimalValue,
    @Serializable(with = AmountSerializer::class) val volume: DecimalValue,
)
