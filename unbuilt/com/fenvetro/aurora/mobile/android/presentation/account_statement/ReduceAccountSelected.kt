/*
 * Copies the account carried by the AccountSelectorItemPressed input into account and empties
 * accounts in the same copy, so selection also clears the list.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.Input

private fun AccountStatementViewModel.Data.reduceAccountSelected(action: Input.AccountSelectorItemPressed): Data = copy(
    account = action.account,
    accounts = listOf()
)
