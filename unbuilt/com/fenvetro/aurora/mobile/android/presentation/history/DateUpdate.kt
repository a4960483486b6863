/*
 * Reducer that stores a picked date as the pending range start and leaves every other Data field
 * as it was.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import java.time.LocalDate

internal class DateUpdate(private val date: LocalDate) : suspend (HistoryViewModel.Data) -> HistoryViewModel.Data {
    override suspend fun invoke(data: HistoryViewModel.Data): HistoryViewModel.Data = data.copy(date = date)
}
