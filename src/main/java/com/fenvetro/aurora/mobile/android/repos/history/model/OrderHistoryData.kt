/*
 * Holds one order history entry and makes it Parcelable by hand. writeToParcel emits the fifteen
 * constructor values in declaration order, and ParcelCreator.createFromParcel reads them back in
 * that same order, because a Parcel keeps no field names. Enum fields travel as their constant
 * names, decimals as class-tagged parcelables, and the instrument as untagged raw fields. Any
 * added, removed or reordered property needs matching edits in both methods.
 */
package com.fenvetro.aurora.mobile.android.repos.history.model

import android.os.Parcel
import android.os.Parcelable

import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.InstrumentData
import kotlinx.parcelize.parcelableCreator

data class OrderHistoryData(
    val id: String,
    val orderChainId: Int,
    val instrument: InstrumentData,
    val status: Status,
    val type: OrderData.Type,
    val side: Side,
    val filledQuantity: ClientDecimal,
    val price: ClientDecimal,
    val fillPrice: ClientDecimal,
    val slPrice: ClientDecimal,
    val tpPrice: ClientDecimal,
    val rejectReason: String,
    val size: ClientDecimal,
    val closedPL: ClientDecimal,
    val lastStatusChange: Long
) : Parcelable {

    /**
     * Always 0, so no special content flags are reported for this parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(orderChainId)
        // Written inline without a class-name tag, so the reader must call InstrumentData's
        // creator directly; readParcelable would misread these bytes.
        instrument.writeToParcel(dest, flags)
        // Enums are stored by name and rebuilt with valueOf, so renaming a constant makes reading
        // fail with IllegalArgumentException for parcels that carry the old name.
        dest.writeString(status.name)
        dest.writeString(type.name)
        dest.writeString(side.name)
        // writeParcelable prefixes the class name, which the reader resolves with
        // OrderHistoryData's class loader; the same holds for every ClientDecimal field below.
        dest.writeParcelable(filledQuantity, flags)
        dest.writeParcelable(price, flags)
        dest.writeParcelable(fillPrice, flags)
        dest.writeParcelable(slPrice, flags)
        dest.writeParcelable(tpPrice, flags)
        dest.writeString(rejectReason)
        dest.writeParcelable(size, flags)
        dest.writeParcelable(closedPL, flags)
        dest.writeLong(lastStatusChange)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android's Parcel looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderHistoryData> = ParcelCreator()
    }

    /**
     * Rebuilds OrderHistoryData by reading values in exactly the order writeToParcel wrote them.
     */
    class ParcelCreator : Parcelable.Creator<OrderHistoryData> {
        /**
         * Every !! throws NullPointerException if the parcel holds null at that position, since
         * all properties are non-null; a misaligned read order surfaces here or as wrong values.
         */
        override fun createFromParcel(source: Parcel): OrderHistoryData = OrderHistoryData(
            source.readString()!!,                                                  // order id
            source.readInt(),                                                       // order chain id
            parcelableCreator<InstrumentData>().createFromParcel(source),                        // instrument
            Status.valueOf(source.readString()!!),                                  // status
            OrderData.Type.valueOf(source.readString()!!),                          // type
            Side.valueOf(source.readString()!!),                                    // side
            source.readParcelable(OrderHistoryData::class.java.classLoader)!!,      // filledQuantity
            source.readParcelable(OrderHistoryData::class.java.classLoader)!!,      // price
            source.readParcelable(OrderHistoryData::class.java.classLoader)!!,      // fillPrice
            source.readParcelable(OrderHistoryData::class.java.classLoader)!!,      // stop loss price
            source.readParcelable(OrderHistoryData::class.java.classLoader)!!,      // take profit price
            source.readString()!!,                                                  // reason
            source.readParcelable(OrderHistoryData::class.java.classLoader)!!,      // size
            source.readParcelable(OrderHistoryData::class.java.classLoader)!!,      // closed PL
            source.readLong()                                                       // last status timestamp
        )

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires for
         * array unparcelling.
         */
        override fun newArray(size: Int): Array<OrderHistoryData?> = arrayOfNulls(size)
    }

    /**
     * Order side, parcelled by constant name.
     */
    enum class Side {
        BUY, SELL, UNDEFINED
    }

    /**
     * Order or position event kind; parcelled by constant name, so these names form part of the
     * parcel format.
     */
    enum class Status {
        UNDEFINED,
        ORDER_PLACED,
        ORDER_TRIGGERED,
        ORDER_WORKING,
        ORDER_PENDING,
        ORDER_MODIFIED,
        ORDER_MODIFICATION_REJECTED,
        ORDER_REJECTED,
        ORDER_CANCELLED,
        ORDER_EXPIRED,
        ORDER_CANCELLATION_REJECTED,
        DIRECT_EXCHANGE_ORDER_FILLED,
        ORDER_PARTIALLY_FILLED,
        TAKE_PROFIT_MODIFIED,
        STOP_LOSS_MODIFIED,
        TAKE_PROFIT_ATTACHED,
        STOP_LOSS_ATTACHED,
        STOP_LOSS_REMOVED,
        STOP_LOSS_REMOVAL_REJECTED,
        TAKE_PROFIT_REMOVED,
        TAKE_PROFIT_REMOVAL_REJECTED,
        TAKE_PROFIT_TRIGGERED,
        STOP_LOSS_TRIGGERED,
        STOP_LOSS_PENDING,
        TAKE_PROFIT_PENDING,
        STOP_LOSS_REJECTED,
        TAKE_PROFIT_REJECTED,
        POSITION_OPENED,
        POSITION_PARTIALLY_CLOSED,
        POSITION_CLOSED,
        POSITION_CLOSING_PENDING,
        POSITION_CLOSING_REJECTED,
        POSITION_CLOSED_BY_TAKE_PROFIT,
        POSITION_CLOSED_BY_STOP_LOSS,
        POSITION_CLOSED_VIA_CLOSE_BY,
        POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY,
        POSITION_INCREASED,
        POSITION_DECREASED,
        POSITION_REVERTED,
        ORDER_PLACED_DUE_TO_LIQUIDATION,
        POSITION_CLOSED_DUE_TO_LIQUIDATION,
        ORDER_CANCELLED_DUE_TO_LIQUIDATION,
        ORDER_REJECTED_DUE_TO_LIQUIDATION,
        POSITION_CLOSING_REJECTED_DUE_TO_LIQUIDATION,
        STOP_LOSS_REJECTED_DUE_TO_LIQUIDATION,
        TAKE_PROFIT_REJECTED_DUE_TO_LIQUIDATION,
        ORDER_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION,
        STOP_LOSS_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION,
        STOP_LOSS_REMOVAL_REJECTED_DUE_TO_LIQUIDATION,
        TAKE_PROFIT_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION,
        TAKE_PROFIT_REMOVAL_REJECTED_DUE_TO_LIQUIDATION
    }
}
