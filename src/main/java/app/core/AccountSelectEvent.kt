/*
 * Builds the account selector event: the current platform, cash type, code and position go to
 * TrackedEvent, and the previous values are added as mapped names plus the previous code passed
 * through sha256().
 */
package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsCashType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPlatformType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPositionType

class AccountSelectEvent(platformType: AnalyticsPlatformType, cashType: AnalyticsCashType, positionType: AnalyticsPositionType, code: String, previousPlatformType: AnalyticsPlatformType, previousCashType: AnalyticsCashType, previousCode: String
) : TrackedEvent("account_selector_select", platformType, cashType, code, positionType, "previous_platform_type" to AnalyticsValueMapper.platformTypeName(previousPlatformType), "previous_cash_type" to AnalyticsValueMapper.cashTypeName(previousCashType), "previous_code" to previousCode.sha256())
