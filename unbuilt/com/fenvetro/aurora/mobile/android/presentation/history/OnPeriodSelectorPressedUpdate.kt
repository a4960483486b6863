/*
 * Returns a copy of the data with its period list replaced; other fields stay the same.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

fun onPeriodSelectorPressedUpdate(
    receivedData: HistoryViewModel.Data,
    periods: List<HistoryViewModel.Period>,
): HistoryViewModel.Data {
    return receivedData.copy(periods = periods)
}
