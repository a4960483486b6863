/*
 * Holds an immutable quantity-input snapshot: the default hint, an error flag, the typed quantity
 * and an Android InputType. It implements Parcelable by hand, writing and reading the fields in
 * the same order.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.oneclick

import android.os.Parcel
import android.os.Parcelable
import android.text.InputType

data class InputQuantityState(
    val defaultValueHint: String = "",
    val errorState: Boolean = false,
    val quantity: String = "",
    val inputType: Int = InputType.TYPE_CLASS_NUMBER
) : Parcelable {
    
    /**
     * The reads must follow the exact order of writeToParcel. The non-null assertions hold because
     * both strings are non-null properties when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readInt()
    )
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(defaultValueHint)
        // The Boolean is stored as byte 1 or 0, and the read side treats any non-zero byte as
        // true.
        parcel.writeByte(if (errorState) 1 else 0)
        parcel.writeString(quantity)
        parcel.writeInt(inputType)
    }
    
    override fun describeContents(): Int = 0
    
    /**
     * Android locates a Parcelable's creator through a static field named CREATOR, which this
     * named companion provides.
     */
    companion object CREATOR : Parcelable.Creator<InputQuantityState> {
        override fun createFromParcel(parcel: Parcel): InputQuantityState = InputQuantityState(parcel)
        
        override fun newArray(size: Int): Array<InputQuantityState?> = arrayOfNulls(size)
    }
}
