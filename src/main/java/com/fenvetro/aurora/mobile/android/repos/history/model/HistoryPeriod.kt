/*
 * Holds a start and end date as a Parcelable, and both dates travel through Java serialization
 * with the start date first, so the creator casts them back to LocalDate in that order.
 */
package com.fenvetro.aurora.mobile.android.repos.history.model

import android.os.Parcel
import android.os.Parcelable

import java.time.LocalDate

data class HistoryPeriod(
    val startDate: LocalDate,
    val endDate: LocalDate
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(startDate)
            writeSerializable(endDate)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryPeriod> = HistoryPeriodCreator()
    }

    class HistoryPeriodCreator : Parcelable.Creator<HistoryPeriod> {
        override fun createFromParcel(parcel: Parcel): HistoryPeriod {
            // Each cast throws if the next serialized value is not a LocalDate, and null counts as
            // not a LocalDate.
            return HistoryPeriod(
                startDate = parcel.readSerializable() as LocalDate,
                endDate = parcel.readSerializable() as LocalDate
            )
        }

        override fun newArray(size: Int): Array<HistoryPeriod?> = arrayOfNulls(size)
    }
}
