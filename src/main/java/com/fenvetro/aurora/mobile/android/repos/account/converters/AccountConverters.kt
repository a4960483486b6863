/*
 * Converts the platform API's account transfer objects into the client's account model.
 * toAccountListData is the entry point. It maps every account through toAccountData, which calls
 * the key, enum, currency and metric converters below, and it then derives a netBasedOnly flag
 * from the converted accounts. The enum converters turn any constant they do not list into
 * UNKNOWN, and metrics with unknown keys become null and are dropped. Amounts arrive as longs and
 * pass through fromLong; multi-currency amounts are also scaled to their currency's precision.
 */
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
import app.core.fromLong
import app.core.withScale
import com.fenvetro.aurora.mobile.android.repos.account.model.PositionType
import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountPositionTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.account.MultiCurrencyAccountMetricsTO
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum
import com.fenvetro.mobile.dxplatform.api.account.StakeTypeEnum
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO

internal fun AccountsResponseTO.toAccountListData(): AccountListData {
    // Each element is cast to AccountTO, so an element of any other type throws ClassCastException
    // and the whole conversion fails.
    val accounts = accounts.map { (it as AccountTO).toAccountData() }
    // netBasedOnly is computed from the converted accounts, and the isNotEmpty check makes an
    // empty list give false rather than the vacuous true of all. For example, one NET_BASED
    // account plus one UNKNOWN account also gives false.
    return AccountListData(
        accounts = accounts,
        availableMetricsDisplayCurrencies = availableMetricsDisplayCurrencies.map { (it as CurrencyTO).toCurrencyData() },
        displayMetricsCurrency = displayMetricsCurrency.toCurrencyData(),
        netBasedOnly = accounts.isNotEmpty() && accounts.all { it.positionType == PositionType.NET_BASED }
    )
}

/**
 * platformType is read from the key, not from the account itself. Metrics go through
 * toAccountMetric, and mapNotNull drops those with unknown keys, so metrics EQUITY, FOO and
 * BALANCE yield two entries. A null metric element fails at the !! with NullPointerException.
 */
internal fun AccountTO.toAccountData() = AccountData(
    key = key.toAccountKey(),
    accountCreationTime = accountCreationTime,
    cashType = cashType.toCashType(),
    accountCurrency = currency.toCurrencyData(),
    displayCurrency = metricsCurrency.toCurrencyData(),
    platformType = key.platformType.toPlatformType(),
    stakeType = stakeType.toStakeType(),
    positionType = accountPositionType.toPositionType(),
    accountMetrics = accMetrics.asSequence().mapNotNull { (it as AccountMetricTO?)!!.toAccountMetric() }.toList(),
    multiCurrencyMetrics = multiCurrencyAccountMetrics.map { (it as MultiCurrencyAccountMetricsTO).toMultiCurrencyMetrics() }
)

/**
 * Each of the four amounts is converted with fromLong and then scaled with withScale, so all of
 * them share currencyPrecision. The currency value is passed through unchanged rather than through
 * toCurrencyData.
 */
private fun MultiCurrencyAccountMetricsTO.toMultiCurrencyMetrics() = MultiCurrencyMetrics(
    currency = currency,
    balance = fromLong(balance).withScale(currencyPrecision),
    availableFunds = fromLong(availableFunds).withScale(currencyPrecision),
    allocatedFunds = fromLong(allocatedFunds).withScale(currencyPrecision),
    availableBalanceForWithdrawal = fromLong(availableBalanceForWithdrawal).withScale(currencyPrecision)
)

/**
 * Keeps only id and code; toAccountData reads the key's platform type separately.
 */
internal fun AccountKeyTO.toAccountKey() = AccountKey(
    id = id,
    code = code
)

/**
 * Inverse of toAccountKey: the code goes back into the code slot of AccountKeyTO.
 */
internal fun AccountKey.toAccountKeyTO() = AccountKeyTO(
    id,
    code
)

/**
 * Only NET_BASED and POSITION_BASED map directly; any other constant becomes UNKNOWN. An UNKNOWN
 * account also makes toAccountListData report netBasedOnly as false.
 */
internal fun AccountPositionTypeEnum.toPositionType() = when (this) {
    AccountPositionTypeEnum.NET_BASED -> PositionType.NET_BASED
    AccountPositionTypeEnum.POSITION_BASED -> PositionType.POSITION_BASED
    else -> PositionType.UNKNOWN
}

/**
 * Yields null when the metric key string is not one of the known names, so callers can drop
 * metrics the client does not model. Only COLORED metrics are colored.
 */
internal fun AccountMetricTO.toAccountMetric() = key.toAccountMetricKey()?.let { metricKey ->
    AccountMetric(
        key = metricKey,
        value = fromLong(value),
        colored = type == AccountMetricTypeEnum.COLORED
    )
}

/**
 * CASH and MARGIN map one to one; every other constant becomes UNKNOWN.
 */
internal fun AccountCashTypeEnum.toCashType() = when (this) {
    AccountCashTypeEnum.CASH -> CashType.CASH
    AccountCashTypeEnum.MARGIN -> CashType.MARGIN
    else -> CashType.UNKNOWN
}

/**
 * The currency's fields are kept as they are.
 */
internal fun CurrencyTO.toCurrencyData() = CurrencyData(
    currencyCode = currencyCode,
    currencyDescription = currencyDescription,
    precision = precision,
    currencyFormat = currencyFormat
)

/**
 * Applied to the account key's platform type: DEMO and LIVE map directly, and anything else gives
 * UNKNOWN.
 */
internal fun PlatformTypeEnum.toPlatformType() = when (this) {
    PlatformTypeEnum.DEMO -> PlatformType.DEMO
    PlatformTypeEnum.LIVE -> PlatformType.LIVE
    else -> PlatformType.UNKNOWN
}

/**
 * DEFAULT and SPREAD_BET map directly; anything else gives UNKNOWN.
 */
internal fun StakeTypeEnum.toStakeType() = when (this) {
    StakeTypeEnum.DEFAULT -> StakeType.DEFAULT
    StakeTypeEnum.SPREAD_BET -> StakeType.SPREAD_BET
    else -> StakeType.UNKNOWN
}

/**
 * Matches seven names exactly and case-sensitively. For example, "equity" or "FOO" returns null,
 * toAccountMetric then yields null, and the metric is dropped.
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
