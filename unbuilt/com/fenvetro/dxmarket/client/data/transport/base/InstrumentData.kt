/*
 * Describes a tradable instrument and can be passed between Android components as a Parcelable.
 * The spread-bet flag is derived from the instrument type and is not stored.
 */
package com.fenvetro.dxmarket.client.data.transport.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstrumentData(
    val symbol: String,
    val name: String,
    val instrumentPipCount: Int,
    val instrumentDescription: String,
    val isQuantityInCurrency: Boolean, // Number Of Uits or Currency
    val isTradingOpened: Boolean,
    val type: InstrumentType,
) : Parcelable {
    val isSpreadBet: Boolean
        get() = when (type) {
            InstrumentType.SPREAD_BET,
            InstrumentType.SB_STOCK,
            InstrumentType.SB_FUTURES,
            InstrumentType.SB_OPTION,
            InstrumentType.SB_FOREX -> true
            else -> false
        }

    companion object {
        /**
         * Placeholder with empty text fields, zero pips, an undefined type and trading marked
         * open.
         */
        val DEFAULT = InstrumentData(
            symbol = "",
            name = "",
            instrumentPipCount = 0,
            instrumentDescription = "",
            isQuantityInCurrency = false,
            isTradingOpened = true,
            type = InstrumentType.UNDEFINED,
        )
    }
}
