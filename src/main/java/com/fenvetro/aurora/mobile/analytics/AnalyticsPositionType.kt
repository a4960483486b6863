package com.fenvetro.aurora.mobile.analytics

/** An account's position accounting as analytics reports it. */
enum class AnalyticsPositionType { NET_BASED, POSITION_BASED, UNKNOWN }
