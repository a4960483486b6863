/*
 * Takes the first value of the custom period's range as the start date and passes it to
 * openDatePicker with goal START_DATE.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.DatePickerGoal

private suspend fun AccountStatementViewModel.processCustomPeriodPressed(data: Data) {
    val startDate = data.customPeriod.range.first

    openDatePicker(
        startDate,
        DatePickerGoal.START_DATE,
    )
}
