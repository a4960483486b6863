package app.core

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import java.math.BigDecimal

/**
 * One margin rate tier: the rate applies to volumes up to [tierLimit].
 */
data class TierRate(val tierLimit: BigDecimal, val marginRate: ClientDecimal)
