/*
 * Theme choices, each tied to a string value, that can cross a Parcel as their ordinal.
 */
package com.fenvetro.aurora.mobile.android.repos

import android.os.Parcel
import android.os.Parcelable

enum class AppTheme(val value: String) : Parcelable {
    LIGHT(value = "light"),
    DARK(value = "dark"),
    SYSTEM(value = "system");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<AppTheme> {
        /**
         * Decodes the ordinal written by writeToParcel, so reordering constants changes which
         * theme a parcel yields.
         */
        override fun createFromParcel(parcel: Parcel) = values()[parcel.readInt()]
        override fun newArray(size: Int): Array<AppTheme?> = arrayOfNulls(size)
        /**
         * A null or unknown string falls back to SYSTEM.
         */
        fun fromValue(value: String?) = values().filter { value == it.value }.singleOrNull() ?: SYSTEM
    }
}
