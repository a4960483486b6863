package com.fenvetro.aurora.mobile.android.navigation.graphs

import androidx.navigation.NavController
import com.fenvetro.aurora.mobile.android.navigation.Routes
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps account label events to navigation calls on the given controller.
 */
class AccountsNavigationCollector(
    private val navController: NavController,
    private val isDarkTheme: Boolean
) : FlowCollector<AccountsStore.AccountsLabel.AccountsLabelEvent> {
    override suspend fun emit(value: AccountsStore.AccountsLabel.AccountsLabelEvent) =
        handleAccountAction(value)

    private suspend fun handleAccountAction(action: AccountsStore.AccountsLabel.AccountsLabelEvent) {
        when (action) {
            AccountsStore.AccountsLabel.AccountsLabelEvent.ChangeAccountLabel -> {
                navController.navigate(Routes.Main.Accounts.route)
            }

            is AccountsStore.AccountsLabel.AccountsLabelEvent.OpenAccountDetailsLabel -> {
                // The account id from the label is placed into the details route.
                navController.navigate(Routes.Main.Accounts.AccountDetails.route(accountId = action.accountId).route)
            }

            is AccountsStore.AccountsLabel.AccountsLabelEvent.OpenCurrencySelectorLabel -> Unit
            is AccountsStore.AccountsLabel.AccountsLabelEvent.OpenLinkLabel -> {
                // Picks the dark or light link by the theme captured at construction; when boolArg
                // yields null nothing is navigated.
                Routes.UrlWebView.boolArg(if (isDarkTheme) action.dark else action.light)?.let {
                    navController.navigate(it.route)
                }
            }
        }
    }
}
