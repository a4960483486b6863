/*
 * Returns a copy of Data with both datePicker and statement set to null together.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.Data

private fun AccountStatementViewModel.Data.reduceDatePickerClosed(): Data = copy(
    datePicker = null,
    statement = null
)
