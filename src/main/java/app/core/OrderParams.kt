package app.core

/**
 * The currency pair of a cash order's instrument: the base currency (the one the instrument is
 * quoted for) and the quote currency (the one its price is in).
 */
data class OrderParams(
    val baseCurrency: String,
    val quoteCurrency: String
)
