package com.fenvetro.aurora.mobile.analytics

/** An account's platform (demo or live) as analytics reports it. */
enum class AnalyticsPlatformType { DEMO, LIVE, UNKNOWN }
