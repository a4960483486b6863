/*
 * Returns a copy of Data with the accounts list emptied, other fields kept.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.Data

private fun AccountStatementViewModel.Data.reduceAccountsCleared(): Data = copy(
    accounts = listOf()
)
