/*
 * Exposes order and trade history for a period stream the caller supplies. Orders come straight
 * from the repository. Trades are combined with the current account, so each new trade list or
 * account re-maps the whole list and normalises every trade's position effect.
 */
package com.fenvetro.aurora.mobile.android.interactors.history

import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.history.HistoryRepo
import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData
import com.fenvetro.aurora.mobile.android.repos.history.model.PositionEffectData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class HistoryInteractor(
    private val historyRepo: HistoryRepo,
    private val currAccount: CurrentAccountInteractor
) {

    fun filterByPeriod(periodFilter: Flow<HistoryPeriod>): Flow<List<OrderHistoryData>> =
        historyRepo.ordersFlow(periodFilter)

    /**
     * combine emits only after both flows have emitted once, then re-runs mapTrades on the latest
     * pair whenever either one emits.
     */
    fun observeTrades(periodFilter: Flow<HistoryPeriod>): Flow<List<TradeHistoryData>> =
        combine(
            historyRepo.tradesFlow(periodFilter),
            currAccount.get(),
        ) { trades, account ->
            mapTrades(trades, account)
        }

    private fun mapTrades(trades: List<TradeHistoryData>, account: AccountData) =
        trades.map { trade ->
            // Cash accounts always get an undefined position effect
            val positionEffect = (if (account.cashType == CashType.CASH) {
                null
            } else {
                // Non-cash accounts keep the trade's own effect, and the elvis below also turns a
                // null one into UNDEFINED.
                trade.positionEffect
            }) ?: PositionEffectData.UNDEFINED
            trade.copy(positionEffect = positionEffect)
        }
}
