/*
 * Carries one executed trade from the history, with its identifiers, side, prices, costs,
 * commissions, settled profit and instrument, and flattens it into an Android Parcel.
 * writeToParcel emits the fields in a fixed order and the nested creator reads them back in that
 * same order, so adding, removing or reordering a field means changing both methods together.
 * Nested models are written either with writeParcelable, which stores a class header, or inline
 * through their own writeToParcel, and each kind must be read back the matching way.
 */
package com.fenvetro.aurora.mobile.android.repos.history.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.InstrumentData

import java.util.Date

data class TradeHistoryData(
    val dateTimeCreated: Date,
    val tradeId: Long,
    val accountId: Int,
    val orderChainId: Long,
    val symbol: String,
    val tradeCode: String,
    val tradeSide: TradeSideData,
    val positionEffect: PositionEffectData,
    val quantity: ClientDecimal,
    val fillPrice: ClientDecimal,
    val fullCost: ClientDecimal,
    val fullCostCurrency: CurrencyData,
    val commissions: List<CommissionData>,
    val settledPl: ClientDecimal,
    val settledPlPips: ClientDecimal,
    val instrument: InstrumentData,
    val size: ClientDecimal
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(dateTimeCreated)
            writeLong(tradeId)
            writeInt(accountId)
            writeLong(orderChainId)
            writeString(symbol)
            writeString(tradeCode)
            // Enums are stored by constant name and rebuilt with valueOf, which throws if the name
            // has no matching constant.
            writeString(tradeSide.name)
            writeString(positionEffect.name)
            writeParcelable(quantity, flags)
            writeParcelable(fillPrice, flags)
            writeParcelable(fullCost, flags)
            fullCostCurrency.writeToParcel(dest, flags)
            // The count goes first so the reader knows how many inline commissions follow: two
            // commissions write 2 and then two bodies, and an empty list writes only 0.
            writeInt(commissions.size)

            // The reader rebuilds the list with List(count), which runs the CommissionData creator
            // once per index in order, so the commissions come back in the order they were
            // written.
            commissions.forEach { it.writeToParcel(dest, flags) }

            writeParcelable(settledPl, flags)
            writeParcelable(settledPlPips, flags)
            // The instrument is written inline, so the creator reads it through the InstrumentData
            // creator and not through readParcelable.
            instrument.writeToParcel(dest, flags)
            writeParcelable(size, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeHistoryData> = TradeHistoryDataCreator()
    }

    class TradeHistoryDataCreator : Parcelable.Creator<TradeHistoryData> {
        override fun createFromParcel(parcel: Parcel): TradeHistoryData {
            // The !! reads throw if a null string or decimal was written, and the Date cast throws
            // if the serialized value is not a Date.
            return TradeHistoryData(
                dateTimeCreated = parcel.readSerializable() as Date,
                tradeId = parcel.readLong(),
                accountId = parcel.readInt(),
                orderChainId = parcel.readLong(),
                symbol = parcel.readString()!!,
                tradeCode = parcel.readString()!!,
                tradeSide = TradeSideData.valueOf(parcel.readString()!!),
                positionEffect = PositionEffectData.valueOf(parcel.readString()!!),
                quantity = parcel.readParcelable<ClientDecimal>(TradeHistoryData::class.java.classLoader)!!,
                fillPrice = parcel.readParcelable<ClientDecimal>(TradeHistoryData::class.java.classLoader)!!,
                fullCost = parcel.readParcelable<ClientDecimal>(TradeHistoryData::class.java.classLoader)!!,
                fullCostCurrency = parcelableCreator<CurrencyData>().createFromParcel(parcel),
                commissions = List(parcel.readInt()) { parcelableCreator<CommissionData>().createFromParcel(parcel) },
                settledPl = parcel.readParcelable<ClientDecimal>(TradeHistoryData::class.java.classLoader)!!,
                settledPlPips = parcel.readParcelable<ClientDecimal>(TradeHistoryData::class.java.classLoader)!!,
                instrument = parcelableCreator<InstrumentData>().createFromParcel(parcel),
                size = parcel.readParcelable<ClientDecimal>(TradeHistoryData::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<TradeHistoryData?> = arrayOfNulls(size)
    }
}
