/*
 * Handles one picked date in a two-step range choice. If no start date is stored yet, the pick is
 * saved as the start and the picker reopens for the end date, starting at today. On the second
 * pick, an end before the start reloads the period and shows the default error. Otherwise the two
 * dates become a custom period.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_statement

import java.time.LocalDate

@Suppress("unused")
private suspend fun AccountStatementViewModel.dateChosen(
    date: LocalDate,
    data: AccountStatementViewModel.Data,
) {
    when (val startDate = data.startDate) {
        null -> {
            updateState {
                copy(startDate = date)
            }

            showDatePicker(
                initialDate = LocalDate.now(),
                goal = AccountStatementViewModel.DatePickerGoal.END_DATE
            )
        }

        else -> {
            if (date.isBefore(startDate)) {
                loadPeriod()

                errorNotifier.show(ErrorMessages.DEFAULT)
            } else {
                // Resetting startDate to null means the next pick begins a new range.
                updateState {
                    copy(
                        period = AccountStatementViewModel.StatementPeriod.Custom(
                            startDate = startDate,
                            endDate = date
                        ),
                        startDate = null
                    )
                }
            }
        }
    }
}
