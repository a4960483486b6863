/*
 * Keys the per-period price changes of a quote, DAY through YEAR, plus UNDEFINED.
 */
package com.fenvetro.aurora.mobile.android.repos.instrument.model

enum class StatisticsPeriodData { DAY, WEEK, MONTH, MONTH3, MONTH6, YEAR, UNDEFINED }
