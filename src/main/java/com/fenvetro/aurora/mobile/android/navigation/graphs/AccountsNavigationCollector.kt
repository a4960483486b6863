/*
 * Turns account labels from the accounts store into navigation calls on the NavController. Each
 * label passed to emit is matched in a when. Change-account and open-details labels move to
 * account screens, the open-link label opens a web view, and the currency-selector label is
 * ignored here.
 */
package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore
import kotlinx.coroutines.flow.FlowCollector

class AccountsNavigationCollector(
    private val navController: NavController,
    private val isDarkTheme: Boolean
) : FlowCollector<AccountsStore.AccountsLabel.AccountsLabelEvent> {
    /**
     * Called by collect once for each label, in the order the labels are emitted.
     */
    override suspend fun emit(value: AccountsStore.AccountsLabel.AccountsLabelEvent) =
        handleAccountAction(value)

    private suspend fun handleAccountAction(action: AccountsStore.AccountsLabel.AccountsLabelEvent) {
        when (action) {
            AccountsStore.AccountsLabel.AccountsLabelEvent.ChangeAccount -> {
                navController.navigate(Routes.Main.Accounts.route)
            }

            is AccountsStore.AccountsLabel.AccountsLabelEvent.OpenAccountDetails -> {
                // The account id from the label is placed into the account's (cash balances) details route.
                navController.navigate(Routes.Main.Accounts.CashBalances.path(accountId = action.accountId.toInt()).route)
            }

            is AccountsStore.AccountsLabel.AccountsLabelEvent.OpenCurrencySelector -> Unit
            is AccountsStore.AccountsLabel.AccountsLabelEvent.OpenLink -> {
                // The dark or light link is picked by the theme flag captured at construction. If
                // boolArg returns null, no navigation happens and the label has no effect.
                Routes.UrlWebView.boolArg(if (isDarkTheme) action.dark else action.light)?.let {
                    navController.navigate(it.route)
                }
            }
        }
    }
}
