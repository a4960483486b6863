package com.fenvetro.aurora.mobile.analytics

/**
 * Account cash type as analytics reports it.
 */
enum class AnalyticsCashType {
    UNKNOWN,
    CASH,
    MARGIN,
}
