/*
 * Holds a commission amount with its currency and turns it into an Android Parcel and back, and
 * the nested creator must read the fields in the same order that writeToParcel writes them.
 */
package com.fenvetro.aurora.mobile.android.repos.history.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

data class CommissionData(
    val value: ClientDecimal,
    val currency: CurrencyData
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(value, flags)
            // The currency is written inline without a class header, so the creator reads it
            // through the CurrencyData creator rather than readParcelable.
            currency.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommissionData> = CommissionDataCreator()
    }

    class CommissionDataCreator : Parcelable.Creator<CommissionData> {
        override fun createFromParcel(parcel: Parcel): CommissionData {
            // The !! throws if the amount was written as null.
            return CommissionData(
                value = parcel.readParcelable<ClientDecimal>(CommissionData::class.java.classLoader)!!,
                currency = parcelableCreator<CurrencyData>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CommissionData?> = arrayOfNulls(size)
    }
}
