/*
 * Returns a copy of Data holding the given periods, replacing any earlier list;
 * onPeriodSelectorClosed empties that list again.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.StatementPeriod

private fun AccountStatementViewModel.Data.onPeriodSelectorPressed(periods: List<StatementPeriod>): Data = copy(periods = periods)
