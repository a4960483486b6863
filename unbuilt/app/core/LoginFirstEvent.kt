package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsCashType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPlatformType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPositionType

/**
 * The account id goes through kotlin.text.f.z, then toAccountCode, then formatAccountCode, in that
 * order. The enum arguments are converted through AnalyticsValues.
 */
class LoginFirstEvent(
    accPlatformType: AnalyticsPlatformType,
    accCashType: AnalyticsCashType,
    positionType: AnalyticsPositionType,
    accId: String
) : AnalyticsEvent(
    name = "login_first",
    "acc_platform_type" to AnalyticsValues.platformTypeValue(accPlatformType),
    "acc_cash_type" to AnalyticsValues.cashTypeValue(accCashType),
    "acc_pos_type" to AnalyticsValues.positionTypeValue(positionType),
    "acc_code" to formatAccountCode(toAccountCode(kotlin.text.f.z(accId)))
)
