/*
 * Parcelable snapshot of one trading account, holding its key, currencies, type enums and metric
 * lists so it can pass between Android components; EMPTY serves as a placeholder.
 */
package com.fenvetro.aurora.mobile.android.repos.account.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountData(
    val key: AccountKey,

    val accountCreationTime: Long,

    val cashType: CashType,
    val accountCurrency: CurrencyData,
    val displayCurrency: CurrencyData,
    val platformType: PlatformType,

    val stakeType: StakeType,
    val positionType: PositionType,

    val accountMetrics: List<AccountMetric>,
    val multiCurrencyMetrics: List<MultiCurrencyMetrics>
) : Parcelable {

    /**
     * These two getters read through to key, so callers need not unpack it.
     */
    val keyCode: String
        get() = key.code

    val keyId: Int
        get() = key.id

    /**
     * Uses data-class equality, so any instance whose every field matches EMPTY counts as empty,
     * not just that one object.
     */
    val isEmpty: Boolean
        get() = this == EMPTY

    @Suppress("KotlinConstantConditions")
    override fun describeContents(): Int = 0

    companion object {

        val EMPTY = AccountData(
            AccountKey(0, ""),
            0,
            CashType.UNKNOWN,
            CurrencyData.EMPTY,
            CurrencyData.EMPTY,
            PlatformType.UNKNOWN,
            StakeType.UNKNOWN,
            PositionType.UNKNOWN,
            emptyList(),
            emptyList()
        )
    }
}
