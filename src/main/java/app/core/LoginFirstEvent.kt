package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsCashType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPlatformType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPositionType

/**
 * The first login on the device. The account id is sent only as its sha256 hash under "acc_code"; the
 * enum arguments are converted through AnalyticsValueMapper.
 */
class LoginFirstEvent(
    accPlatformType: AnalyticsPlatformType,
    accCashType: AnalyticsCashType,
    positionType: AnalyticsPositionType,
    accId: String
) : AnalyticsEvent(
    name = "login_first",
    "acc_platform_type" to AnalyticsValueMapper.platformTypeName(accPlatformType),
    "acc_cash_type" to AnalyticsValueMapper.cashTypeName(accCashType),
    "acc_pos_type" to AnalyticsValueMapper.positionTypeName(positionType),
    "acc_code" to accId.sha256()
)
