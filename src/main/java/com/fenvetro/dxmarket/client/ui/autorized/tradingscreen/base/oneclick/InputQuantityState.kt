/*
 * Holds the quantity input's text, hints, error flag and input type as an immutable value that
 * Android can save to and restore from a Parcel. Fields are read back in the order writeToParcel
 * writes them, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class InputQuantityState(
    val defaultValueHint: String = "",
    val errorState: Boolean = false,
    val quantity: String = "",
    val inputType: Int = InputType.TYPE_CLASS_NUMBER,
    val quantityHint: String = "",
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InputQuantityState> {
        override fun createFromParcel(parcel: Parcel): InputQuantityState {
            return InputQuantityState(parcel)
        }

        /**
         * Returns an empty array sized for the platform to fill.
         */
        override fun newArray(size: Int): Array<InputQuantityState?> {
            return arrayOfNulls(size)
        }
    }

    // quantityHint is not read back from the parcel and falls back to its default
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultValueHint)
        // The flag goes in as one byte, and any nonzero byte reads back as true.
        parcel.writeByte(if (errorState) 1 else 0)
        parcel.writeString(quantity)
        parcel.writeInt(inputType)
        parcel.writeString(quantityHint)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
