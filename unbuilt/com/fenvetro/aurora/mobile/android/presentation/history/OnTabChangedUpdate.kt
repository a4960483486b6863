/*
 * Switches the selected tab and loads that tab's stored period into selectedPeriod, so each tab
 * shows its own period.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

fun onTabChangedUpdate(
    receivedData: HistoryViewModel.Data,
    tab: HistoryViewModel.Data.SelectedTab,
    model: HistoryViewModel,
): HistoryViewModel.Data {
    return receivedData.copy(
        selectedPeriod = if (tab == HistoryViewModel.Data.SelectedTab.Trades) {
            HistoryViewModel.tradesPeriod(model).value
        } else {
            HistoryViewModel.ordersPeriod(model).value
        },
        selectedTab = tab,
    )
}
