package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import java.math.BigDecimal

/**
 * Maps a symbol's instrument details to what the instrument details widget shows for the selected
 * account: a cash account is limited (no margin, amounts in the account currency); an instrument
 * with margin rates gets its tiers.
 */
object InstrumentDetailsMapper {
    fun map(details: InstrumentDetailsData, cashType: CashType): InstrumentDetailsData {
        val isLimited = cashType == CashType.CASH
        val tiers = details.marginRates().map {
            TierRate(
                tierLimit = (it.endVolume.toClientDecimal() as? DecimalNumber)?.value ?: BigDecimal.ZERO,
                marginRate = it.marginRate.toClientDecimal()
            )
        }
        return if (tiers.isEmpty()) EmptyDetails(details, isLimited) else TieredDetails(details, isLimited, tiers)
    }
}
