/*
 * Immutable value for one position: amounts as DecimalValue, optional stopLoss and takeProfit
 * orders, and a Long modification time.
 */
package app.core

data class Position(
    val code: String,
    val instrumentInfo: InstrumentInfo,
    val size: DecimalValue,
    val price: DecimalValue,
    val fpl: DecimalValue,
    val stopLoss: ProtectionOrder?,
    val takeProfit: ProtectionOrder?,
    val lastModified: Long,
)
