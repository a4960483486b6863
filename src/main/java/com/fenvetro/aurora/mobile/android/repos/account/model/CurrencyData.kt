/*
 * Parcelable description of a currency: its code, its description, its precision and its format
 * string.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrencyData(
    val currencyCode: String,
    val currencyDescription: String,
    val precision: Int,
    val currencyFormat: String
) : Parcelable {

    @Suppress("KotlinConstantConditions")
    override fun describeContents(): Int = 0

    companion object {

        /**
         * Blank strings and zero precision; AccountData.EMPTY uses it for both currencies.
         */
        val EMPTY = CurrencyData("", "", 0, "")
    }
}
