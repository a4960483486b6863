package com.fenvetro.aurora.mobile.model.instrument

import app.core.DecimalValue

/** A tradable instrument as the chart and the order forms see it. */
data class Instrument(
    val symbol: String,
    val name: String,
    val fullName: String,
    val baseName: List<String>?,
    val description: String,
    val type: String,
    val precision: Int,
    val priceIncrement: DecimalValue,
    val minQuantity: DecimalValue,
    val maxQuantity: DecimalValue,
    val tradingSessions: TradingSessions,
    val isDelayed: Boolean,
    private val tradable: Boolean,
) {
    fun isTradable(): Boolean = tradable
}
