/*
 * Plain immutable data that pairs a volume bound with a decimal rate value.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

data class MarginRate(val endVolume: Double, val value: ClientDecimal)
