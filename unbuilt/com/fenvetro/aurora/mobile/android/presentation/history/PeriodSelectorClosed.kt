/*
 * Reducer run when the period selector closes: it empties selectedItems and keeps the rest of Data
 * unchanged.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

internal class PeriodSelectorClosed : suspend (HistoryViewModel.Data) -> HistoryViewModel.Data {
    override suspend fun invoke(data: HistoryViewModel.Data): HistoryViewModel.Data {
        return data.copy(selectedItems = emptyList())
    }
}
