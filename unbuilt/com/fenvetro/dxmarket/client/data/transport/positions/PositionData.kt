/*
 * Holds a position's instrument, account, prices, size and profit and loss values, and makes them
 * Parcelable so they can be passed between Android components. writeToParcel and
 * PositionDataCreator.createFromParcel must keep the same field order, because a Parcel is read
 * back in sequence with no field names.
 */
package com.fenvetro.dxmarket.client.data.transport.positions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.data.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.data.transport.base.NaN

@Keep
data class PositionData(
    val instrumentData: InstrumentData,
    val price: ClientDecimal,
    val accountId: Int,
    val accountCode: String,
    val code: String,
    val size: ClientDecimal,
    val fpl: ClientDecimal,
    val changeTime: Long,
    val takeProfitValue: ClientDecimal,
    val stopLossValue: ClientDecimal
) : Parcelable {

    /**
     * Side is not written to the parcel; it is worked out again from size whenever an instance is
     * built, including one read back from a parcel.
     */
    val side = Side.fromSize(size)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The instrument is written inline through its own writeToParcel, with no class name, so
        // the reader must use InstrumentData.CREATOR directly and not readParcelable.
        instrumentData.writeToParcel(out, flags)
        // writeParcelable also records the value's class name, which lets readParcelable rebuild
        // each ClientDecimal with the given class loader.
        out.writeParcelable(price, flags)
        out.writeInt(accountId)
        out.writeString(accountCode)
        out.writeString(code)
        out.writeParcelable(size, flags)
        out.writeParcelable(fpl, flags)
        out.writeLong(changeTime)
        out.writeParcelable(takeProfitValue, flags)
        out.writeParcelable(stopLossValue, flags)
    }

    class PositionDataCreator : Parcelable.Creator<PositionData> {
        override fun createFromParcel(parcel: Parcel) =
            PositionData(
                InstrumentData.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(PositionData::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(PositionData::class.java.classLoader)!!,
                parcel.readParcelable(PositionData::class.java.classLoader)!!,
                parcel.readLong(),
                parcel.readParcelable(PositionData::class.java.classLoader)!!,
                parcel.readParcelable(PositionData::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<PositionData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PositionData> = PositionDataCreator()

        private val Empty = PositionData(
            instrumentData = InstrumentData.Default,
            price = NaN.VALUE,
            accountId = 0,
            accountCode = "",
            code = "",
            size = NaN.VALUE,
            fpl = NaN.VALUE,
            changeTime = 0,
            takeProfitValue = NaN.VALUE,
            stopLossValue = NaN.VALUE
        )
    }
}
