/*
 * Parcelable single account metric: a ClientDecimal value under a key, and a colored flag.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

import android.os.Parcelable
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountMetric(
    val key: AccountMetricKey,
    val value: ClientDecimal,
    val colored: Boolean
) : Parcelable {

    /**
     * Zero: the parcel holds no file descriptors.
     */
    @Suppress("KotlinConstantConditions")
    override fun describeContents(): Int = 0
}
