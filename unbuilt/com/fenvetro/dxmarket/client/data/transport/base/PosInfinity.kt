/*
 * Positive infinity as a singleton ClientDecimal. Arithmetic checks the kind of the other operand:
 * combinations with no defined result give NaN, and the others keep or flip the infinity. It
 * parcels as a single marker int, and unparcelling always returns this same object.
 */
package com.fenvetro.dxmarket.client.data.transport.base

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

object PosInfinity : ClientDecimal() {
    override fun divide(other: ClientDecimal): ClientDecimal {
        // Dividing by zero or by a positive number stays +Inf, and a negative divisor gives
        // NegInfinity. Any non-finite divisor gives NaN.
        return when (other) {
            is PosInfinity, NegInfinity, NaN -> NaN
            is DecimalNumber -> if (other == DecimalNumber(BigDecimal.ZERO)) {
                PosInfinity
            } else if (other > DecimalNumber(BigDecimal.ZERO)) {
                PosInfinity
            } else {
                NegInfinity
            }
        }
    }

    override fun subtract(other: ClientDecimal): ClientDecimal {
        return when (other) {
            is PosInfinity, NaN -> NaN
            is NegInfinity -> PosInfinity
            is DecimalNumber -> PosInfinity
        }
    }

    override fun add(other: ClientDecimal): ClientDecimal {
        // +Inf plus NegInfinity has no defined result, so it gives NaN, the same as for NaN. Any
        // finite number leaves +Inf unchanged.
        return when (other) {
            is NaN, NegInfinity -> NaN
            is PosInfinity -> PosInfinity
            is DecimalNumber -> PosInfinity
        }
    }

    override fun toString(): String {
        return "+Inf"
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PosInfinity> = ParcelCreator()

    class ParcelCreator : Parcelable.Creator<PosInfinity> {
        override fun createFromParcel(parcel: Parcel): PosInfinity {
            // This reads the marker int that writeToParcel writes, which moves the parcel position
            // past it. The value is ignored because only one instance exists.
            parcel.readInt()
            return PosInfinity
        }

        override fun newArray(size: Int): Array<PosInfinity?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
