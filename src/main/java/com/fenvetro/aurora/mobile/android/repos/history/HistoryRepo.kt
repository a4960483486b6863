/*
 * Turns a flow of date periods into flows of order and trade history records. Each emitted period
 * becomes a request covering the whole of its start and end days in the device's default zone,
 * which is passed to the api endpoint's toFlow. Each response is reduced to its non-null entries,
 * each converted to a history data object.
 */
package com.fenvetro.aurora.mobile.android.repos.history

import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryRequest
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryRequest
import app.core.HistoryApi
import app.core.toOrderHistoryData
import app.core.toTradeHistoryData
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryTO
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HistoryRepo(
    private val historyApi: HistoryApi
) {

    fun ordersFlow(periodFilter: Flow<HistoryPeriod>) =
        historyApi.orders()
            .toFlow(periodFilter.map { orderRequestOf(it) })
            .map { response -> response.result.filterNotNull().map { (it as OrderHistoryTO).toOrderHistoryData() } }

    fun tradesFlow(periodFilter: Flow<HistoryPeriod>) =
        historyApi.trades()
            .toFlow(periodFilter.map { tradeRequestOf(it) })
            .map { response -> response.result.filterNotNull().map { toTradeHistoryData(it as TradeHistoryTO) } }

    private fun orderRequestOf(period: HistoryPeriod): OrderHistoryRequest =
        OrderHistoryRequest().also { request ->
            request.timeFrom = startOfDayMillis(period.startDate)
            // The end bound is inclusive of the last millisecond of endDate, so equal start and
            // end dates still select one full day.
            request.timeTo = endOfDayMillis(period.endDate)
        }

    private fun tradeRequestOf(period: HistoryPeriod): TradeHistoryRequest =
        TradeHistoryRequest().also { request ->
            request.timeFrom = startOfDayMillis(period.startDate)
            request.timeTo = endOfDayMillis(period.endDate)
        }

    private fun startOfDayMillis(date: LocalDate): Long =
        date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * LocalTime.MAX ends in nanoseconds, which toEpochMilli truncates, so a single day without a
     * zone shift spans 86,399,999 ms from its start bound.
     */
    private fun endOfDayMillis(date: LocalDate): Long =
        date
            .atTime(LocalTime.MAX)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
}
