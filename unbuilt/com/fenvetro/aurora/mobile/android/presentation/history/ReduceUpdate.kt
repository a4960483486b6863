/*
 * Closes any open date picker and dialog by clearing both fields.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

fun reduceUpdate(
    receivedData: HistoryViewModel.Data,
): HistoryViewModel.Data {
    return receivedData.copy(datePicker = null, dialog = null)
}
