/*
 * Parcelable per-currency funds figures under a currency string; AccountData keeps a list of them
 * alongside its plain metrics.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

import android.os.Parcelable
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiCurrencyMetrics(
    val currency: String,
    val balance: ClientDecimal,
    val availableFunds: ClientDecimal,
    val allocatedFunds: ClientDecimal,
    val availableBalanceForWithdrawal: ClientDecimal
) : Parcelable {

    /**
     * Zero flags: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
}
