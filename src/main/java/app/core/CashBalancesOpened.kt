package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsCashType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPlatformType

/**
 * Screen event for an account's cash balances; cash type is fixed to CASH.
 */
class CashBalancesOpened(
    platformType: AnalyticsPlatformType,
    code: String
) : TrackedEvent(
    name = "cash_balances_opened",
    platformType = platformType,
    cashType = AnalyticsCashType.CASH,
    code = code
)
