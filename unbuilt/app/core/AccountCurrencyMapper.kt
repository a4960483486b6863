/*
 * Exposes the selected account's currency code as an nR0 of strings built from selectedAccount()
 * through An1.l; each step reads accountCurrency from an AccountData, and the last step takes its
 * currencyCode.
 */
package app.core

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import app.core.An1
import app.core.nR0

fun SelectedAccountModel.observeDisplayCurrency(): nR0<String> =
    An1.l(selectedAccount())
        .r { account: AccountData -> account.accountCurrency }
        .P { account: AccountData -> account.accountCurrency.currencyCode }
