package com.fenvetro.aurora.mobile.analytics

/**
 * Account platform type as analytics reports it.
 */
enum class AnalyticsPlatformType {
    DEMO,
    LIVE,
    UNKNOWN,
}
