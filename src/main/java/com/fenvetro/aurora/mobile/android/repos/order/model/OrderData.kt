/*
 * Represents one account order and writes it to an Android Parcel by hand. writeToParcel and
 * OrderDataCreator.createFromParcel must handle the fields in the same order, because a Parcel is
 * read back sequentially. Enums travel as their names and expireAt as a Serializable. isHidden
 * marks orders in a final status. CREATOR is the static field Android looks up to rebuild
 * instances.
 */
package com.fenvetro.aurora.mobile.android.repos.order.model

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import kotlinx.parcelize.parcelableCreator
import java.time.LocalDateTime

data class OrderData(
    val id: String,
    val chainId: String,
    val groupId: String?,
    val accountKey: AccountKey,
    val instrument: InstrumentData,
    val size: ClientDecimal,
    val remainingSize: ClientDecimal,
    val price: ClientDecimal,
    val type: Type,
    val expiration: Expiration,
    val expireAt: LocalDateTime?,
    val status: Status,
    val slPrice: ClientDecimal?,
    val tpPrice: ClientDecimal?,
    val changedTime: Long
) : Parcelable {

    enum class Type { UNDEFINED, CANCEL, MARKET, LIMIT, STOP, STOP_LIMIT, TRAIL_STOP, TRAIL_STOP_LIMIT }

    enum class Expiration { UNDEFINED, DAY, GTC, IOC, FOK, GTD, SESSION, FAK, KEEP_REMAINDER, CONDITIONAL }

    enum class Status {
        UNDEFINED, SENDING, PENDING, WORKING, CANCELING, CANCELED, FILLED, REJECTED, EXPIRED, EXECUTING
    }

    /**
     * An order no longer working (canceled, filled, rejected or expired) is not shown.
     */
    val isHidden: Boolean
        get() = status == Status.CANCELED || status == Status.FILLED || status == Status.REJECTED ||
                status == Status.EXPIRED

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * This field order is the contract with createFromParcel, so adding or moving a field means
     * changing both in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(chainId)
        // writeString accepts null, so a missing groupId round-trips as null.
        out.writeString(groupId)
        // AccountKey and InstrumentData are written inline without a class name, so the reader
        // must call their creators directly rather than readParcelable.
        accountKey.writeToParcel(out, flags)
        instrument.writeToParcel(out, flags)
        out.writeParcelable(size, flags)
        out.writeParcelable(remainingSize, flags)
        out.writeParcelable(price, flags)
        // Enums are stored by name, and valueOf throws IllegalArgumentException for any name not
        // in the enum.
        out.writeString(type.name)
        out.writeString(expiration.name)
        // LocalDateTime is Serializable, and a null expireAt is written and read back as null.
        out.writeSerializable(expireAt)
        out.writeString(status.name)
        out.writeParcelable(slPrice, flags)
        out.writeParcelable(tpPrice, flags)
        out.writeLong(changedTime)
    }

    class OrderDataCreator : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel): OrderData {
            // groupId, slPrice and tpPrice are read as nullable; every other read asserts non-null
            // and throws NullPointerException if the parcel held null.
            return OrderData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcelableCreator<AccountKey>().createFromParcel(parcel),
                parcelableCreator<InstrumentData>().createFromParcel(parcel),
                parcel.readParcelable(OrderData::class.java.classLoader)!!,
                parcel.readParcelable(OrderData::class.java.classLoader)!!,
                parcel.readParcelable(OrderData::class.java.classLoader)!!,
                Type.valueOf(parcel.readString()!!),
                Expiration.valueOf(parcel.readString()!!),
                parcel.readSerializable() as LocalDateTime?,
                Status.valueOf(parcel.readString()!!),
                parcel.readParcelable(OrderData::class.java.classLoader),
                parcel.readParcelable(OrderData::class.java.classLoader),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<OrderData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderData> = OrderDataCreator()
    }

}
