/*
 * Sets statementPeriod to the chosen period and empties periods in the same copy, so one step does
 * both.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.StatementPeriod

private fun AccountStatementViewModel.Data.onPeriodItemPressed(period: StatementPeriod): Data = copy(
    statementPeriod = period,
    periods = listOf()
)
