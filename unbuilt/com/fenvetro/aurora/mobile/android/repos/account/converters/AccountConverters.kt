package com.fenvetro.aurora.mobile.android.repos.account.converters

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountKey
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountListData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetric
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.android.repos.account.model.MultiCurrencyMetrics
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.android.repos.account.model.StakeType
import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.account.MultiCurrencyAccountMetricsTO
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO
import common.toClientDecimal

internal fun AccountsResponseTO.toAccountListData() = AccountListData(
    accounts = accounts.map { it.toAccountData() },
    currencies = availableMetricsDisplayCurrencies.map { it.toCurrencyData() },
    displayingCurrency = displayMetricsCurrency.toCurrencyData()
)

internal fun AccountTO.toAccountData() = AccountData(
    key = key.toAccountKey(),
    accountId = accountId,
    cashType = cashType.toCashType(),
    currency = currency.toCurrencyData(),
    displayingCurrency = metricsCurrency.toCurrencyData(),
    platformType = key.platformType.toPlatformType(),
    stakeType = stakeType.toStakeType(),
    metrics = accMetrics.asSequence().mapNotNull { it!!.toAccountMetric() }.toList(),
    multiCurrencyMetrics = multiCurrencyAccountMetrics.map { it.toMultiCurrencyMetrics() }
)

/**
 * Every amount is converted with the record's own precision; the currency string is passed through
 * unchanged.
 */
private fun MultiCurrencyAccountMetricsTO.toMultiCurrencyMetrics() = MultiCurrencyMetrics(
    currency = currency,
    equity = equity.toClientDecimal(precision),
    balance = balance.toClientDecimal(precision),
    initialMargin = initialMargin.toClientDecimal(precision),
    openPnL = openPnL.toClientDecimal(precision)
)

internal fun AccountKeyTO.toAccountKey() = AccountKey(
    accountId = accountId,
    platformName = code
)

/**
 * Inverse of toAccountKey: platformName goes back into the code slot of AccountKeyTO.
 */
internal fun AccountKey.toAccountKeyTO() = AccountKeyTO(
    accountId,
    platformName
)

/**
 * Yields null when the metric key string is not one of the known names, so callers can drop
 * metrics the client does not model. Only MONEY metrics get inversePeriod set to true.
 */
internal fun AccountMetricTO.toAccountMetric() = key.toAccountMetricKey()?.let { metricKey ->
    AccountMetric(
        key = metricKey,
        value = value.toClientDecimal(),
        inversePeriod = type == AccountMetricTypeEnum.MONEY
    )
}

/**
 * Any enum value other than CASH or MARGIN becomes UNKNOWN instead of failing, so new server
 * values do not break conversion.
 */
internal fun AccountCashTypeEnum.toCashType() = when (this) {
    AccountCashTypeEnum.CASH -> CashType.CASH
    AccountCashTypeEnum.MARGIN -> CashType.MARGIN
    else -> CashType.UNKNOWN
}

/**
 * The precision field is stored as formatText.
 */
internal fun CurrencyTO.toCurrencyData() = CurrencyData(
    code = currencyCode,
    name = currencyDescription,
    formatText = precision,
    format = currencyFormat
)

internal fun PlatformTypeEnum.toPlatformType() = when (this) {
    PlatformTypeEnum.DEMO -> PlatformType.DEMO
    PlatformTypeEnum.LIVE -> PlatformType.LIVE
    else -> PlatformType.UNKNOWN
}

internal fun StakeTypeEnum.toStakeType() = when (this) {
    StakeTypeEnum.DEFAULT -> StakeType.DEFAULT
    StakeTypeEnum.SPREAD_BET -> StakeType.SPREAD_BET
    else -> StakeType.UNKNOWN
}

/**
 * Matching is exact and case-sensitive; any other string, including an empty one, maps to null.
 */
private fun String.toAccountMetricKey() = when (this) {
    "EQUITY" -> AccountMetricKey.EQUITY
    "BALANCE" -> AccountMetricKey.BALANCE
    "EQUITY_LEVEL" -> AccountMetricKey.EQUITY_LEVEL
    "INITIAL_MARGIN" -> AccountMetricKey.INITIAL_MARGIN
    "OPEN_PL" -> AccountMetricKey.OPEN_PL
    "BUYING_POWER" -> AccountMetricKey.BUYING_POWER
    "BASE_CURRENCY_EQUITY" -> AccountMetricKey.BASE_CURRENCY_EQUITY
    else -> null
}
