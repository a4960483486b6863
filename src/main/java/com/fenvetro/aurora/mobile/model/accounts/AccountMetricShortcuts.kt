/*
 * Shortcuts that pick the equity or buying-power metric from a list; both throw
 * NoSuchElementException when it is absent.
 */
package com.fenvetro.aurora.mobile.model.accounts

internal fun List<AccountMetric>.equity(): AccountMetric = findMetricByType(AccountMetric.Type.Equity)

internal fun List<AccountMetric>.buyingPower(): AccountMetric =
    findMetricByType(AccountMetric.Type.BuyingPower)
