/*
 * Serializable price source made of id and name strings.
 */
package com.fenvetro.aurora.mobile.common.tradingview

import kotlinx.serialization.Serializable

@Serializable
data class SymbolInfoPriceSource(
    val id: String,
    val name: String
)
