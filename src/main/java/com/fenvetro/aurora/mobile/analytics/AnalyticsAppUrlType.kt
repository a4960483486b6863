package com.fenvetro.aurora.mobile.analytics

/**
 * Kind of link as analytics reports it.
 */
enum class AnalyticsAppUrlType {
    IN_APP,
    EXTERNAL_WEB,
    INTERNAL_WEB,
}
