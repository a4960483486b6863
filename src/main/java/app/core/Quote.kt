package app.core

/**
 * One instrument's prices as the buy/sell buttons show them (written from BuySellContract and
 * ContentData): bid, ask, last trade and the day's change, each NaN until known.
 */
data class Quote(
    val bid: DecimalValue,
    val ask: DecimalValue,
    val last: DecimalValue,
    val change: DecimalValue,
)
