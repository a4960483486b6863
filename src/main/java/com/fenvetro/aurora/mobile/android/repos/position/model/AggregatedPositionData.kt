/*
 * Carries one instrument's aggregated position for an account through an Android parcel, together
 * with the list of PositionData entries it holds. A parcel stores no field names, so writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order. The positions list is
 * written as a count followed by each entry inline.
 */
package com.fenvetro.aurora.mobile.android.repos.position.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/**
 * Represents aggregated position for instrument
 */
data class AggregatedPositionData(
        val symbol: String,
        val name: String,
        val code: String,
        val accountKey: AccountKey,
        val size: ClientDecimal,
        val fpl: ClientDecimal,
        val positions: List<PositionData>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(symbol)
            writeString(name)
            writeString(code)
            // AccountKey and each PositionData are written inline without a class name, so the
            // reader must call their creators directly instead of readParcelable.
            accountKey.writeToParcel(parcel, flags)
            writeParcelable(size, flags)
            writeParcelable(fpl, flags)
            // The count prefix tells createFromParcel how many PositionData records follow; an
            // empty list writes just 0.
            writeInt(positions.size)
            positions.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<AggregatedPositionData> {
        override fun createFromParcel(parcel: Parcel): AggregatedPositionData {
            val symbol = parcel.readString()!!
            val name = parcel.readString()!!
            val code = parcel.readString()!!
            val accountKey = parcelableCreator<AccountKey>().createFromParcel(parcel)
            val size = parcel.readParcelable<ClientDecimal>(AggregatedPositionData::class.java.classLoader)!!
            val fpl = parcel.readParcelable<ClientDecimal>(AggregatedPositionData::class.java.classLoader)!!
            // For a count of 0 the loop reads nothing and the result holds an empty list.
            val positionsCount = parcel.readInt()
            val positionsList = ArrayList<PositionData>(positionsCount)
            for (i in 0 until positionsCount) {
                positionsList.add(PositionData.createFromParcel(parcel))
            }
            return AggregatedPositionData(symbol, name, code, accountKey, size, fpl, positionsList)
        }

        override fun newArray(size: Int): Array<AggregatedPositionData?> = arrayOfNulls(size)
    }
}
