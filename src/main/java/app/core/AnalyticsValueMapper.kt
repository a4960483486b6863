package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsAppTheme
import com.fenvetro.aurora.mobile.analytics.AnalyticsAppUrlType
import com.fenvetro.aurora.mobile.analytics.AnalyticsCashType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPlatformType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPositionType

object AnalyticsValueMapper {

    /**
     * Themes carry their own analytics value; the other enums are mapped here.
     */
    fun AnalyticsAppTheme.themeName(): String = analyticsValue

    /**
     * The when expressions list every constant, so adding an enum constant fails compilation until
     * a name is given here.
     */
    fun AnalyticsAppUrlType.urlTypeName(): String = when (this) {
        AnalyticsAppUrlType.IN_APP -> "in_app"
        AnalyticsAppUrlType.EXTERNAL_WEB -> "external_web"
        AnalyticsAppUrlType.INTERNAL_WEB -> "internal_web"
    }

    fun AnalyticsCashType.cashTypeName(): String = when (this) {
        AnalyticsCashType.UNKNOWN -> "unknown"
        AnalyticsCashType.CASH -> "cash"
        AnalyticsCashType.MARGIN -> "margin"
    }

    fun AnalyticsPlatformType.platformTypeName(): String = when (this) {
        AnalyticsPlatformType.DEMO -> "demo"
        AnalyticsPlatformType.LIVE -> "live"
        AnalyticsPlatformType.UNKNOWN -> "unknown"
    }

    fun AnalyticsPositionType.positionTypeName(): String = when (this) {
        AnalyticsPositionType.NET_BASED -> "net_based"
        AnalyticsPositionType.POSITION_BASED -> "position_based"
        AnalyticsPositionType.UNKNOWN -> "unknown"
    }
}
