/*
 * Makes the watchlist type Parcelable by writing its ordinal and reading it back as an index into
 * values().
 */
package com.fenvetro.dxmarket.client.transport.watchlist

import android.os.Parcel
import android.os.Parcelable

enum class WatchlistType : Parcelable {
    PRIVATE,
    PUBLIC;

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    class ParcelCreator : Parcelable.Creator<WatchlistType> {
        /**
         * Decoding relies on the ordinal, so reordering or inserting constants changes which type
         * a parceled int restores.
         */
        override fun createFromParcel(parcel: Parcel): WatchlistType =
            values()[parcel.readInt()]

        override fun newArray(size: Int): Array<WatchlistType?> = arrayOfNulls(size)
    }
}
