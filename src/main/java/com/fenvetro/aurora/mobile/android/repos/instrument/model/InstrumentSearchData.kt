/*
 * Carries an instrument's symbol, name and description between Android components as a Parcelable.
 * Equality, hashing and toString cover all three fields. writeToParcel writes the strings in
 * symbol, name, description order, and CREATOR reads them back in that same order, so the two must
 * change together.
 */
package com.fenvetro.aurora.mobile.android.repos.instrument.model

import android.os.Parcel
import android.os.Parcelable

class InstrumentSearchData(
    val symbol: String,
    val name: String,
    val description: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstrumentSearchData) return false

        if (symbol != other.symbol) return false
        if (name != other.name) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step computes 31 times the running hash plus the next field, over the same fields
        // that equals compares, so equal objects hash alike.
        var result = symbol.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "InstrumentSearchData(symbol=$symbol, name=$name, description=$description)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(symbol)
        dest.writeString(name)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstrumentSearchData> {
            // Each !! throws if a slot holds null. writeToParcel writes only the non-null
            // constructor values, so its own output reads back.
            override fun createFromParcel(parcel: Parcel): InstrumentSearchData {
                return InstrumentSearchData(
                    symbol = parcel.readString()!!,
                    name = parcel.readString()!!,
                    description = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<InstrumentSearchData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
