package com.fenvetro.aurora.mobile.model.accounts

import app.core.CurrencyInfo
import app.core.DecimalValue

/**
 * One metric of an account (balance, equity, buying power ...), in the display currency, as
 * AccountMetricMappings makes it from the server's AccountMetricTO.
 */
data class AccountMetric(
    val accountId: Long,
    val type: Type,
    val value: DecimalValue,
    val displayCurrency: CurrencyInfo,
    val displayType: DisplayType,
    val valueType: ValueType,
) {
    enum class Type { Balance, Equity, BuyingPower, OpenPL, AvailableBalanceForWithdrawal, AllocatedFunds, MarginLevel, UsedMargin }

    /** How the value is shown: plain, coloured by sign, or coloured without the sign. */
    enum class DisplayType { Value, Colored, SignLessColored }

    enum class ValueType { Absolute, Percent }
}
