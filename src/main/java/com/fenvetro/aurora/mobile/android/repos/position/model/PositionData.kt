/*
 * Holds one position's details and writes them to an Android parcel field by field, with
 * CREATOR.createFromParcel reading them back in exactly the same order. InstrumentData and
 * AccountKey are written inline and restored through their own creators. The decimal values go
 * through writeParcelable and readParcelable with this class's loader.
 */
package com.fenvetro.aurora.mobile.android.repos.position.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.InstrumentData

/**
 * Represents one position
 * [tpPrice] take profit price
 * [slPrice] stop loss price
 */
data class PositionData(
        val code: String,
        val instrument: InstrumentData,
        val price: ClientDecimal,
        val accountKey: AccountKey,
        val size: ClientDecimal,
        val fpl: ClientDecimal,
        val changeTime: Long,
        val tpPrice: ClientDecimal?,
        val slPrice: ClientDecimal?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(code)
            instrument.writeToParcel(parcel, flags)
            writeParcelable(price, flags)
            accountKey.writeToParcel(parcel, flags)
            writeParcelable(size, flags)
            writeParcelable(fpl, flags)
            writeLong(changeTime)
            // tpPrice and slPrice may be null: writeParcelable records a null marker and
            // readParcelable then returns null, so unlike price, size and fpl they are read
            // without a non-null assertion.
            writeParcelable(tpPrice, flags)
            writeParcelable(slPrice, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PositionData> {
        /**
         * Named arguments are evaluated in the order listed, so they must stay in write order even
         * though Kotlin accepts any order.
         */
        override fun createFromParcel(parcel: Parcel): PositionData = PositionData(
                code = parcel.readString()!!,
                instrument = parcelableCreator<InstrumentData>().createFromParcel(parcel),
                price = parcel.readParcelable(PositionData::class.java.classLoader)!!,
                accountKey = parcelableCreator<AccountKey>().createFromParcel(parcel),
                size = parcel.readParcelable(PositionData::class.java.classLoader)!!,
                fpl = parcel.readParcelable(PositionData::class.java.classLoader)!!,
                changeTime = parcel.readLong(),
                tpPrice = parcel.readParcelable(PositionData::class.java.classLoader),
                slPrice = parcel.readParcelable(PositionData::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<PositionData?> = arrayOfNulls(size)
    }
}
