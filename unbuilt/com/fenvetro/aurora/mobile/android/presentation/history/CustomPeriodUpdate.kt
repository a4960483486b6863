/*
 * Reducer that switches the screen to a custom start–end range. It first applies the range in the
 * view model for the currently selected tab, then returns the updated data.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import java.time.LocalDate

internal class CustomPeriodUpdate(
    private val vm: HistoryViewModel,
    private val start: LocalDate,
    private val end: LocalDate
) : suspend (HistoryViewModel.Data) -> HistoryViewModel.Data {
    override suspend fun invoke(data: HistoryViewModel.Data): HistoryViewModel.Data {
        vm.applyCustomPeriod(
            tab = data.selectedTab,
            period = HistoryViewModel.Period.Custom(
                startDate = start,
                endDate = end
            )
        )
        // Clearing date resets the two-step pick, so DateChosenHandler treats the next chosen date
        // as a new start, and the null goal closes the picker.
        return data.copy(
            period = HistoryViewModel.Period.Custom(
                startDate = start,
                endDate = end
            ),
            datePickerGoal = null,
            date = null
        )
    }
}
