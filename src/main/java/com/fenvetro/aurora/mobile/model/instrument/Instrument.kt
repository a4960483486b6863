package com.fenvetro.aurora.mobile.model.instrument

import app.core.DecimalValue

/**
 * An instrument as the chart screens read it (symbol info for the chart libraries, price rounding
 * for new orders).
 */
data class Instrument(
    val symbol: String,
    val name: String,
    val fullName: String,
    val baseName: String,
    val description: String,
    val type: String,
    val precision: Int,
    val tickSize: DecimalValue,
    val priceIncrement: DecimalValue,
    val tradingSessions: TradingSessions,
)
