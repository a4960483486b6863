/*
 * Builds the screen's Data from the latest account, order and trade values. If the view model
 * already shows HistoryViewModel.Data, that data is copied, so tab, picker and selection state are
 * kept. Balance, equity and history are replaced, and the period is taken from the source that
 * matches the selected tab. Otherwise a new Data is created. Orders go through vm.mapOrders, and
 * trades are kept as given.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData

internal class HistoryDataCombiner(
    private val vm: HistoryViewModel
) : suspend (AccountData, List<OrderHistoryData>, List<TradeHistoryData>) -> HistoryViewModel.Data {
    override suspend fun invoke(
        account: AccountData,
        orders: List<OrderHistoryData>,
        trades: List<TradeHistoryData>,
    ): HistoryViewModel.Data =
        (vm.state.value as? ScreenViewModel.State.Data<*>)
            ?.data
            .let { it as? HistoryViewModel.Data }
            ?.copy(
                // the period follows the currently selected tab
                period = if ((vm.state.value as? ScreenViewModel.State.Data<*>)
                        ?.data
                        .let { it as? HistoryViewModel.Data }!!
                        .selectedTab == HistoryViewModel.Data.SelectedTab.Trades
                ) {
                    // The trades tab reads vm.period, and every other tab reads vm.ordersPeriod.
                    vm.period.value
                } else {
                    vm.ordersPeriod.value
                },
                balance = account.balance,
                equity = account.equity,
                history = HistoryViewModel.History(
                    trades = trades,
                    orders = vm.mapOrders(orders),
                )
            ) ?: run {
            // This branch runs when the state is not a Data state or holds some other data type.
            // The period then always comes from vm.period, whatever the tab.
            HistoryViewModel.Data(
                period = vm.period.value,
                balance = account.balance,
                equity = account.equity,
                history = HistoryViewModel.History(
                    trades = trades,
                    orders = vm.mapOrders(orders)
                )
            )
        }
}
