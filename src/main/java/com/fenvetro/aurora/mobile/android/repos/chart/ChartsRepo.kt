/*
 * Serves mini-chart data as flows: the list overload puts the symbols into a MiniChartRequestTO
 * and sends it through requestToFlow, then maps each response to a list, which the single-symbol
 * overload narrows to its first entry.
 */
package com.fenvetro.aurora.mobile.android.repos.chart

import app.core.MiniChartData
import app.core.ChartsApi
import app.core.toMiniChartList
import com.fenvetro.aurora.mobile.pipes.coroutines.requestToFlow
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.pipestone.api.util.StringListTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ChartsRepo(val chartsApi: ChartsApi) {
  /**
   * If an emitted list is empty, first() throws NoSuchElementException into the flow.
   */
  fun chart(symbol: String): Flow<MiniChartData> = chart(listOf(symbol)).map { it.first() }

  fun chart(symbols: List<String>): Flow<List<MiniChartData>> =
    chartsApi.miniChart().requestToFlow(MiniChartRequestTO().apply {
      this.instruments = StringListTO(symbols)
    })
    .map { it.toMiniChartList() }
}
