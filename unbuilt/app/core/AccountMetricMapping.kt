/*
 * Maps account metric transfer objects to client AccountMetric values, dropping any metric whose
 * key string has no client counterpart.
 */
package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetric
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTypeEnum

/**
 * Returns null for an unrecognised key. Otherwise the value goes through toClientDecimal, and
 * flaggedAsCritical is true only for type CRITICAL.
 */
fun AccountMetricTO.toAccountMetric(): AccountMetric? {
    return toAccountMetricKey(key)?.let {
        AccountMetric(
            key = it,
            value = value.toClientDecimal(),
            flaggedAsCritical = type == AccountMetricTypeEnum.CRITICAL
        )
    }
}

/**
 * Exact, case-sensitive match, so "equity" or any new server key yields null.
 */
private fun toAccountMetricKey(key: String): AccountMetricKey? = when (key) {
    "BUYING_POWER" -> AccountMetricKey.BUYING_POWER
    "EQUITY_LEVEL" -> AccountMetricKey.EQUITY_LEVEL
    "OPEN_PL" -> AccountMetricKey.OPEN_PL
    "BASE_CURRENCY_EQUITY" -> AccountMetricKey.BASE_CURRENCY_EQUITY
    "BALANCE" -> AccountMetricKey.BALANCE
    "INITIAL_MARGIN" -> AccountMetricKey.INITIAL_MARGIN
    "EQUITY" -> AccountMetricKey.EQUITY
    else -> null
}
