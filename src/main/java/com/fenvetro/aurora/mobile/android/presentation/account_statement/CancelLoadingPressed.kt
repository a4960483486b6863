/*
 * Turns the statement data into a copy with loading switched off.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

@Suppress("unused")
private fun cancelLoadingPressed(
    data: AccountStatementViewModel.Data,
) = data.copy(isLoading = false)
