/*
 * Parcelable account list, plus the currencies its metrics can be displayed in, the currently
 * chosen one, and a netBasedOnly flag.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountListData(
    val accounts: List<AccountData>,
    val availableMetricsDisplayCurrencies: List<CurrencyData>,
    val displayMetricsCurrency: CurrencyData,
    val netBasedOnly: Boolean
) : Parcelable {

    @Suppress("KotlinConstantConditions")
    override fun describeContents(): Int = 0
}
