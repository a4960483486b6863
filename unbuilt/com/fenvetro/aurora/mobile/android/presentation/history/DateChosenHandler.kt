/*
 * Handles a date chosen in the picker as a two-step range selection, with data.date holding the
 * start picked first.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import common.ErrorMessages
import java.time.LocalDate

internal class DateChosenHandler(
    private val date: LocalDate,
    private val vm: HistoryViewModel
) : suspend (HistoryViewModel.Data) -> Unit {
    override suspend fun invoke(data:HistoryViewModel.Data) {
        val startDate = data.date
        // First pick: store the date as the start through DateUpdate, then reopen the picker for
        // the end date, starting at today.
        if(startDate == null) {
            vm.updateData(DateUpdate(date))
            vm.showDatePicker(LocalDate.now(), HistoryViewModel.DatePickerGoal.END_DATE)
            return
        }

        // The end may equal the start, so picking the same day twice gives a one-day range. An
        // earlier end resets the period and shows INVALID_PERIOD.
        if(!date.isBefore(startDate)) {
            vm.updateData(
                CustomPeriodUpdate(
                    vm = vm,
                    start = startDate,
                    end = date
                )
            )
        }
        else {
            vm.resetPeriod()

            vm.errorScope.show(ErrorMessages.INVALID_PERIOD)
        }
    }
}
