/*
 * Holds the fields an account card header shows and lets them travel through a Parcel, for example
 * inside a Bundle. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. The two currencies are written and read by CurrencyData's own parcel code. EMPTY gives a
 * default instance with UNKNOWN platform and cash types.
 */
package com.fenvetro.aurora.mobile.android.presentation.menu.view

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType

/** Data being shown in account card header */
data class AccountCardHeaderData(
    val platformType: PlatformType,
    val cashType: CashType,
    val displayCurrency: CurrencyData,
    val accountCurrency: CurrencyData,
    val accountCode: String,
    val isSelectedAccount: Boolean
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Enums are written by name, so renaming a constant breaks reading of parcels written earlier,
     * while reordering constants does not; each write here must match its read in
     * createFromParcel, field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(platformType.name)
        parcel.writeString(cashType.name)
        displayCurrency.writeToParcel(parcel, flags)
        accountCurrency.writeToParcel(parcel, flags)
        parcel.writeString(accountCode)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (isSelectedAccount) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountCardHeaderData> {
            override fun createFromParcel(parcel: Parcel) = AccountCardHeaderData(
                PlatformType.valueOf(parcel.readString()!!),
                CashType.valueOf(parcel.readString()!!),
                CurrencyData.CREATOR.createFromParcel(parcel),
                CurrencyData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<AccountCardHeaderData>(size)
        }

        val EMPTY = AccountCardHeaderData(
            PlatformType.UNKNOWN,
            CashType.UNKNOWN,
            CurrencyData.empty(),
            CurrencyData.empty(),
            "",
            false
        )
    }
}
