/*
 * Base for account analytics events: it puts the platform, cash and position type names and the
 * hashed code first, then appends the subclass's extra pairs.
 */
package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsCashType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPlatformType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPositionType

/**
 * positionType comes before the vararg, so a subclass must pass positionType itself or give params
 * by name with a spread.
 */
abstract class TrackedEvent(
    name: String,
    platformType: AnalyticsPlatformType,
    cashType: AnalyticsCashType,
    code: String,
    positionType: AnalyticsPositionType = AnalyticsPositionType.UNKNOWN,
    vararg params: Pair<String, Any?>
) : AnalyticsEvent(
    name,
    "platform_type" to AnalyticsValueMapper.platformTypeName(platformType),
    "cash_type" to AnalyticsValueMapper.cashTypeName(cashType),
    "position_type" to AnalyticsValueMapper.positionTypeName(positionType),
    "code" to code.sha256(),
    *params
)
