/*
 * Pairs a margin tier's description text with its margin rate.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

data class TieredMarginRateState(
    val description: String,
    val marginRate: ClientDecimal,
)
