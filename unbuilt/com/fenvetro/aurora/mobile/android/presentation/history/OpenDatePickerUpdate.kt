/*
 * Opens a date picker by storing its goal, starting date and validator in the data; other fields
 * stay the same.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import java.time.LocalDate

fun openDatePickerUpdate(
    receivedData: HistoryViewModel.Data,
    goal: HistoryViewModel.DatePickerGoal,
    date: LocalDate,
    dateValidator: (LocalDate) -> Boolean,
): HistoryViewModel.Data {
    return receivedData.copy(datePicker = HistoryViewModel.DatePickerData(goal, date, dateValidator))
}
