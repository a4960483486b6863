/*
 * Returns a copy of Data whose datePicker holds the goal, starting date and validator together,
 * replacing any datePicker already set.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.Data
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.DatePickerData
import com.fenvetro.aurora.mobile.android.presentation.account_statement.AccountStatementViewModel.DatePickerGoal
import java.time.LocalDate

/**
 * date is not checked against dateValidator here, so both are stored as passed.
 */
private fun AccountStatementViewModel.Data.openDatePicker(
    goal: DatePickerGoal,
    date: LocalDate,
    dateValidator: (LocalDate) -> Boolean
): Data = copy(datePicker = DatePickerData(goal, date, dateValidator))
