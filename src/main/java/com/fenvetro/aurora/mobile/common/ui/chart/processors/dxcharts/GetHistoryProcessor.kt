/*
 * Gives GetHistoryProcessorBase the DXcharts wire format. prepareParams decodes the page's JSON
 * into Request, which offers the aggregation period, from and to under the base's period, start
 * and end names. serialize turns a history response into Response.
 */
package com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts

import app.core.BarConverter
import app.core.ChartBar
import com.fenvetro.aurora.mobile.common.dxcharts.model.AggregationPeriod
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.GetHistoryProcessorBase
import com.fenvetro.aurora.mobile.model.chart.Period
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Answers the DXcharts page's "getHistory" with the bars of the asked aggregation period; the page
 * keeps empty stretches, so the bars are sent even when none falls in the range.
 */
internal class GetHistoryProcessor(
    scope: CoroutineScope,
) : GetHistoryProcessorBase("getHistory", scope, keepEmptyBars = true) {

    @Serializable
    data class Request(
        val from: Long,
        val to: Long,
        val aggregationPeriod: AggregationPeriod,
    ) : GetHistoryProcessorBase.HistoryRequest {
        /**
         * Has no backing field, so it runs BarConverter again each time it is read.
         */
        override val period: Period get() = with(BarConverter) { aggregationPeriod.toPeriod() }

        override val start: Long get() = from

        override val end: Long get() = to
    }

    @Serializable
    data class Response(val bars: List<ChartBar>, val noData: Boolean)

    override fun prepareParams(payload: String): GetHistoryProcessorBase.HistoryRequest =
        Json.decodeFromString(Request.serializer(), payload)

    /**
     * noData is true only when meta is present and says so; a null meta gives false.
     */
    override fun serialize(response: GetHistoryProcessorBase.HistoryResponse): String =
        Json.encodeToString(
            Response.serializer(),
            Response(with(BarConverter) { response.bars.map { it.toChartCandle() } }, response.meta?.noData == true),
        )
}
