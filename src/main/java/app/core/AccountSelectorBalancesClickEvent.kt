/*
 * Defines the analytics event sent when the balances entry of the account selector is clicked,
 * with the cash type always CASH.
 */
package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsCashType
import com.fenvetro.aurora.mobile.analytics.AnalyticsPlatformType

class AccountSelectorBalancesClickEvent(
    platformType: AnalyticsPlatformType,
    code: String
) : TrackedEvent(
    name = "account_selector_balances_click",
    platformType = platformType,
    cashType = AnalyticsCashType.CASH,
    code = code
)
