package com.fenvetro.aurora.mobile.analytics

/** How a clicked link opens, as analytics reports it. */
enum class AnalyticsAppUrlType { IN_APP, EXTERNAL_WEB, INTERNAL_WEB }
