/*
 * Converts analytics enum values into the lowercase snake_case strings used as analytics values.
 * Each mapper except the theme one is an exhaustive `when`, so a new enum constant will not
 * compile until it is given a string here. The theme mapper instead returns the string that the
 * theme enum already carries.
 */
package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsAppTheme
import com.fenvetro.aurora.mobile.analytics.AnalyticsAppUrlType
import com.fenvetro.aurora.mobile.analytics.AnalyticsCashType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPlatformType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPositionType

object AnalyticsValueMapper {

    fun themeName(theme: AnalyticsAppTheme): String = theme.analyticsValue

    fun urlTypeName(type: AnalyticsAppUrlType): String = when (type) {
        AnalyticsAppUrlType.IN_APP -> "in_app"
        AnalyticsAppUrlType.EXTERNAL_WEB -> "external_web"
        AnalyticsAppUrlType.INTERNAL_WEB -> "internal_web"
    }

    fun cashTypeName(type: AnalyticsCashType): String = when (type) {
        // The cash, platform and position types each map UNKNOWN to "unknown", so an unresolved
        // value still sends a string rather than nothing.
        AnalyticsCashType.UNKNOWN -> "unknown"
        AnalyticsCashType.CASH -> "cash"
        AnalyticsCashType.MARGIN -> "margin"
    }

    fun platformTypeName(type: AnalyticsPlatformType): String = when (type) {
        AnalyticsPlatformType.DEMO -> "demo"
        AnalyticsPlatformType.LIVE -> "live"
        AnalyticsPlatformType.UNKNOWN -> "unknown"
    }

    fun positionTypeName(type: AnalyticsPositionType): String = when (type) {
        AnalyticsPositionType.NET_BASED -> "net_based"
        AnalyticsPositionType.POSITION_BASED -> "position_based"
        AnalyticsPositionType.UNKNOWN -> "unknown"
    }
}
