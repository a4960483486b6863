/*
 * Converts the repository's CashType into its analytics enum and its account-model counterpart,
 * one branch per constant.
 */
package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsCashType
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.model.accounts.Account

object CashTypeMapper {

    /**
     * The when is exhaustive, so adding a CashType constant will not compile until it is mapped
     * here.
     */
    fun toAnalyticsCashType(type: CashType): AnalyticsCashType =
        when (type) {
            CashType.MARGIN -> AnalyticsCashType.MARGIN
            CashType.CASH -> AnalyticsCashType.CASH
            CashType.UNKNOWN -> AnalyticsCashType.UNKNOWN
        }

    /**
     * Same three cases as above, mapped to the Account model's CashType.
     */
    fun toAccountCashType(type: CashType): Account.CashType =
        when (type) {
            CashType.MARGIN -> Account.CashType.Margin
            CashType.CASH -> Account.CashType.Cash
            CashType.UNKNOWN -> Account.CashType.Unknown
        }
}
