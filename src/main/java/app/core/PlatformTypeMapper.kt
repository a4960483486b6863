/*
 * Translates the repository PlatformType into the analytics and account models, case by case;
 * because each when is the function's result, any new PlatformType case has to be mapped in both
 * functions.
 */
package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsPlatformType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.model.accounts.Account

fun PlatformType.toAnalyticsPlatformType() = when (this) {
    PlatformType.LIVE -> AnalyticsPlatformType.LIVE
    PlatformType.DEMO -> AnalyticsPlatformType.DEMO
    PlatformType.UNKNOWN -> AnalyticsPlatformType.UNKNOWN
}

fun PlatformType.toAccountPlatformType() = when (this) {
    PlatformType.LIVE -> Account.PlatformType.Live
    PlatformType.DEMO -> Account.PlatformType.Demo
    PlatformType.UNKNOWN -> Account.PlatformType.Unknown
}
