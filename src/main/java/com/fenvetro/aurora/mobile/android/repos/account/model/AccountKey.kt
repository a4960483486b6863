/*
 * Parcelable pair of a numeric id and a string code that identifies an account; equality compares
 * both.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountKey(
    val id: Int,
    val code: String
) : Parcelable {

    @Suppress("KotlinConstantConditions")
    override fun describeContents(): Int = 0
}
