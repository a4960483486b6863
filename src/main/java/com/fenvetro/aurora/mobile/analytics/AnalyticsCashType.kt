package com.fenvetro.aurora.mobile.analytics

/** An account's cash type as analytics reports it. */
enum class AnalyticsCashType { UNKNOWN, CASH, MARGIN }
