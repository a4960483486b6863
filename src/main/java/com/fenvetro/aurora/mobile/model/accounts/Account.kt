package com.fenvetro.aurora.mobile.model.accounts

import app.core.CurrencyInfo

/**
 * A trading account as AccountMappings makes it from the server's AccountTO.
 */
data class Account(
    val id: Long,
    val code: String,
    val platformType: PlatformType,
    val cashType: CashType,
    val positionType: PositionType,
    val currency: CurrencyInfo,
) {
    enum class PlatformType { Demo, Live, Unknown }

    enum class CashType { Cash, Margin, Unknown }

    enum class PositionType { PositionBased, NetBased, Unknown }
}
