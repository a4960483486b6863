/*
 * Lookups of a metric by type where the first match wins if a type repeats; the plain variant
 * throws when nothing matches, the OrNull variant returns null.
 */
package com.fenvetro.aurora.mobile.model.accounts

internal fun List<AccountMetric>.findMetricByType(type: AccountMetric.Type): AccountMetric =
    first { metric -> metric.type == type }

internal fun List<AccountMetric>.findMetricByTypeOrNull(type: AccountMetric.Type): AccountMetric? =
    firstOrNull { metric -> metric.type == type }
