/*
 * Pairs a PositionData with an instrument name so both travel in one parcel, with the position
 * written inline first and the name after it. createFromParcel reads them back in that same order.
 */
package com.fenvetro.aurora.mobile.android.repos.position.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Position that needs to be closed, and its instrument name
 */
data class ClosePositionData(val closePosition: PositionData, val instrumentName: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            closePosition.writeToParcel(this, flags)
            writeString(instrumentName)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClosePositionData> {
        override fun createFromParcel(parcel: Parcel): ClosePositionData =
                ClosePositionData(PositionData.createFromParcel(parcel), parcel.readString()!!)

        override fun newArray(size: Int): Array<ClosePositionData?> = arrayOfNulls(size)
    }
}
