/*
 * Holds one order's fields and moves them through an Android Parcel. writeToParcel writes the
 * fields in a fixed sequence, and ParcelCreator.createFromParcel reads them back in that same
 * sequence, so the two methods must always change together. Enum fields travel as their names and
 * are rebuilt with valueOf. The companion supplies a shared blank instance and the CREATOR the
 * framework uses to rebuild orders.
 */
package com.fenvetro.dxmarket.client.data.transport.orders

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.fenvetro.dxmarket.client.data.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.data.transport.base.InstrumentData
import com.fenvetro.dxmarket.client.data.transport.base.NaN

@StabilityInferred(parameters = 1)
@Keep
data class OrderData(
    val id: String,
    val chainId: String,
    val instrumentData: InstrumentData,
    val size: ClientDecimal,
    val remainingSize: ClientDecimal,
    val accountId: Int,
    val accountCode: String,
    val groupId: String,
    val price: ClientDecimal,
    val orderType: OrderType,
    val expiration: OrderExpirationType,
    val status: OrderStatus,
    val slPrice: ClientDecimal,
    val tpPrice: ClientDecimal,
    val changedTime: Long
) : Parcelable {

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * instrumentData is written inline with no class name before it, unlike writeParcelable, so
     * the reader must call InstrumentData.CREATOR directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(chainId)
        instrumentData.writeToParcel(parcel, flags)
        parcel.writeParcelable(size, flags)
        parcel.writeParcelable(remainingSize, flags)
        parcel.writeInt(accountId)
        parcel.writeString(accountCode)
        parcel.writeString(groupId)
        parcel.writeParcelable(price, flags)
        // Enums are written as names, so a constant renamed on one side makes valueOf throw
        // IllegalArgumentException when the parcel is read.
        parcel.writeString(orderType.name)
        parcel.writeString(expiration.name)
        parcel.writeString(status.name)
        parcel.writeParcelable(slPrice, flags)
        parcel.writeParcelable(tpPrice, flags)
        parcel.writeLong(changedTime)
    }

    companion object {

        /**
         * Each access returns the one Empty instance rather than building a new order.
         */
        val empty: OrderData
            get() = Empty

        @JvmField
        val CREATOR: Parcelable.Creator<OrderData> = ParcelCreator()

        /**
         * Built once with the companion; every decimal field is NaN and every enum field is
         * UNDEFINED.
         */
        private val Empty = OrderData(
            id = "",
            chainId = "",
            instrumentData = InstrumentData.default,
            size = NaN,
            remainingSize = NaN,
            accountId = 0,
            accountCode = "",
            groupId = "",
            price = NaN,
            orderType = OrderType.UNDEFINED,
            expiration = OrderExpirationType.UNDEFINED,
            status = OrderStatus.UNDEFINED,
            slPrice = NaN,
            tpPrice = NaN,
            changedTime = 0
        )
    }

    class ParcelCreator : Parcelable.Creator<OrderData> {

        /**
         * Each !! throws NullPointerException if a string or decimal reads back as null. Passing
         * OrderData's class loader lets readParcelable resolve the decimal class named in the
         * parcel.
         */
        override fun createFromParcel(parcel: Parcel): OrderData {
            return OrderData(
                parcel.readString()!!,
                parcel.readString()!!,
                InstrumentData.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(OrderData::class.java.classLoader)!!,
                parcel.readParcelable(OrderData::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(OrderData::class.java.classLoader)!!,
                OrderType.valueOf(parcel.readString()!!),
                OrderExpirationType.valueOf(parcel.readString()!!),
                OrderStatus.valueOf(parcel.readString()!!),
                parcel.readParcelable(OrderData::class.java.classLoader)!!,
                parcel.readParcelable(OrderData::class.java.classLoader)!!,
                parcel.readLong()
            )
        }

        /**
         * The framework uses this to size arrays of orders, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<OrderData?> {
            return arrayOfNulls(size)
        }
    }
}
