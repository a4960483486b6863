/*
 * Pairs a WatchlistScreenData with a list of instrument strings for parcelling. The watchlist's
 * fields are written directly, followed by the list, and they are read back in that same order.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base

import android.os.Parcel
import android.os.Parcelable

data class WatchlistWithInstruments(val watchlist: WatchlistScreenData, val instruments: List<String>) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the watchlist's fields directly rather than through writeParcelable, so no class
        // name goes into the parcel. Reading must therefore call WatchlistScreenData.CREATOR
        // directly, as createFromParcel does.
        watchlist.writeToParcel(out, flags)
        out.writeStringList(instruments)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchlistWithInstruments> = object : Parcelable.Creator<WatchlistWithInstruments> {
            override fun createFromParcel(parcel: Parcel): WatchlistWithInstruments {
                return WatchlistWithInstruments(WatchlistScreenData.CREATOR.createFromParcel(parcel), parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int): Array<WatchlistWithInstruments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
