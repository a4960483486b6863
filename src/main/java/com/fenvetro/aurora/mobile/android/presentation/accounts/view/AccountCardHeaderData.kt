/*
 * Holds the header fields of an account card and flattens them into a Parcel by hand, and its
 * CREATOR rebuilds them in exactly the order writeToParcel writes them. Enums travel as their
 * names, the two currencies use CurrencyData's own parcel format, and the booleans travel as ints.
 * DEFAULT gives a placeholder with unknown types, empty currencies and a blank code.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts.view

import android.os.Parcel
import android.os.Parcelable
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import kotlinx.parcelize.parcelableCreator

internal data class AccountCardHeaderData(
    val platformType: PlatformType,
    val cashType: CashType,
    val displayCurrency: CurrencyData,
    val accountCurrency: CurrencyData,
    val accountCode: String,
    val isSelectedAccount: Boolean,
    val showNetBadge: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums are stored by name, so on read valueOf throws if a name is no longer a constant,
        // and the !! throws if the string is null.
        dest.writeString(platformType.name)
        dest.writeString(cashType.name)
        // CurrencyData writes its own fields here, and the reader's parcelableCreator must consume
        // exactly those bytes before accountCode is read.
        displayCurrency.writeToParcel(dest, flags)
        accountCurrency.writeToParcel(dest, flags)
        dest.writeString(accountCode)
        // True is written as 1 and false as 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isSelectedAccount) 1 else 0)
        dest.writeInt(if (showNetBadge) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountCardHeaderData> {

            // Each read must match the write order above; reordering or adding a field on only one
            // side shifts every later value.
            override fun createFromParcel(parcel: Parcel): AccountCardHeaderData {
                return AccountCardHeaderData(
                    platformType = PlatformType.valueOf(parcel.readString()!!),
                    cashType = CashType.valueOf(parcel.readString()!!),
                    displayCurrency = parcelableCreator<CurrencyData>().createFromParcel(parcel),
                    accountCurrency = parcelableCreator<CurrencyData>().createFromParcel(parcel),
                    accountCode = parcel.readString()!!,
                    isSelectedAccount = parcel.readInt() != 0,
                    showNetBadge = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<AccountCardHeaderData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Placeholder for when no real account header is available; both flags are off.
         */
        val DEFAULT: AccountCardHeaderData =
            AccountCardHeaderData(
                platformType = PlatformType.UNKNOWN,
                cashType = CashType.UNKNOWN,
                displayCurrency = CurrencyData.EMPTY,
                accountCurrency = CurrencyData.EMPTY,
                accountCode = "",
                isSelectedAccount = false,
                showNetBadge = false,
            )
    }
}
