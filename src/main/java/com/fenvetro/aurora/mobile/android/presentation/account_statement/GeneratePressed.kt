/*
 * Turns the statement data into a copy with loading switched on.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

@Suppress("unused")
private fun generatePressed(
    data: AccountStatementViewModel.Data,
) = data.copy(isLoading = true)
