/*
 * Turns one instrument's symbol detail feed into a flow of statistics states.
 */
package com.fenvetro.dxmarket.client.data.transport.statistics

import com.fenvetro.dxmarket.client.common.extensions.asDataObservable
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import q.ControllerContext
import q.FeedRequest
import q.Flow
import q.StatisticsObservables
import q.StatisticsState
import q.toStatisticsState

internal class PipestoneStatisticsObservablesImpl(private val client: ControllerContext) : StatisticsObservables {

    override fun observeStatistics(instrumentSymbol: String): Flow<StatisticsState> {
        // Each call asks the client for a feed keyed by the symbol, for example EURUSD becomes
        // chart_details_EURUSD.
        val feed = client.getFeed(
            FeedRequest(SymbolDetailProvider.INSTANCE, "chart_details_$instrumentSymbol"))
        return feed.asDataObservable().map { toStatisticsState(it) }
    }
}
