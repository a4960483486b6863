/*
 * Holds one trading instrument's descriptive fields as an immutable Parcelable value and derives
 * two family flags from its InstrumentType; EMPTY serves as a default value.
 */
package com.fenvetro.dxmarket.client.transport.base

import android.os.Parcelable
import com.fenvetro.dxmarket.client.transport.base.InstrumentType
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstrumentData(
    val symbol: String,
    val name: String,
    val instrumentPipCount: Int,
    val instrumentDescription: String,
    val isQuantityInCurrency: Boolean,
    val isTradingOpened: Boolean,
    val type: InstrumentType
) : Parcelable {

    /**
     * Matches five types; a type outside both lists, such as UNDEFINED in EMPTY, makes this and
     * isCfd both false.
     */
    val isSpreadBetType: Boolean get() = type == InstrumentType.SPREAD_BET ||
        type == InstrumentType.SB_FOREX ||
        type == InstrumentType.SB_FUTURES ||
        type == InstrumentType.SB_OPTION ||
        type == InstrumentType.SB_STOCK

    val isCfd: Boolean get() = type == InstrumentType.CFD ||
        type == InstrumentType.CFD_FOREX ||
        type == InstrumentType.CFD_FUTURES ||
        type == InstrumentType.CFD_OPTION ||
        type == InstrumentType.CFD_STOCK

    companion object {
        val EMPTY = InstrumentData("", "", 0, "", false, true, InstrumentType.UNDEFINED)
    }

}
