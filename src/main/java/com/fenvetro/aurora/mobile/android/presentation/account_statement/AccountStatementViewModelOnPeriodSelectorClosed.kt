/*
 * Returns a copy of Data whose periods list is empty, with other fields kept.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.Data

private fun AccountStatementViewModel.Data.onPeriodSelectorClosed(): Data = copy(periods = listOf())
