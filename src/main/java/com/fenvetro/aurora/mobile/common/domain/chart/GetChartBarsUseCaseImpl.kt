/*
 * Adapts a flow of chart request parameters into the BarsParams that BarsTransformer.getBars takes
 * and returns its ChartHistory flow.
 */
package com.fenvetro.aurora.mobile.common.domain.chart

import app.core.ChartHistory
import com.fenvetro.aurora.mobile.common.data.chart.BarsTransformer
import com.fenvetro.aurora.mobile.common.data.chart.BarsTransformer.BarsParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetChartBarsUseCaseImpl(
    private val chartsRepo: BarsTransformer,
    private val io: CoroutineDispatcher
) : ChartParamsMapper {

    override fun mapParams(source: Flow<ChartParamsMapper.ChartRequestParams>): Flow<ChartHistory> {

        // Each request maps one to one, copying symbol, fromMillis and period; flowOn runs this
        // mapping and the bars upstream on io.
        return chartsRepo.getBars(source.map { BarsParams(it.symbol, it.fromMillis, it.period) })
            .flowOn(io)
    }
}
