/*
 * Parcelable UI model for one watchlist: its name, whether it is the active one, its type and an
 * id that defaults to 0. The hand-written writeToParcel and CREATOR must write and read the four
 * fields in the same order: name, active flag, type, id.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.watchlist.aggregated.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fenvetro.dxmarket.client.data.transport.watchlist.WatchlistType

@Keep
data class WatchlistScreenData(
    val name: String,
    val isActive: Boolean,
    val type: WatchlistType,
    val id: Int = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
        out.writeInt(if (isActive) 1 else 0)
        out.writeParcelable(type, flags)
        out.writeInt(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatchlistScreenData> = object : Parcelable.Creator<WatchlistScreenData> {
            override fun createFromParcel(parcel: Parcel): WatchlistScreenData {
                return WatchlistScreenData(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable(WatchlistScreenData::class.java.classLoader)!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<WatchlistScreenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
