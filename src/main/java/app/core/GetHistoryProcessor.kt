/*
 * Serves the "getHistory" request of the base processor by converting JSON in both directions.
 * prepareParams decodes the JSON payload into Request, and Request exposes from, to and resolution
 * as the base's start, end and period. serialize wraps the base's HistoryResponse in Response and
 * encodes that as JSON.
 */
package app.core

import com.fenvetro.aurora.mobile.common.tradingview.Resolution
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.GetHistoryProcessorBase
import com.fenvetro.aurora.mobile.model.chart.Period
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Suppress("MagicNumber")
class GetHistoryProcessor(
    scope: CoroutineScope,
) : GetHistoryProcessorBase("getHistory", scope) {

    @Serializable
    @SerialName("com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.GetHistoryProcessor.Request")
    data class Request(
        val from: Long,
        val to: Long,
        val resolution: Resolution,
    ) : GetHistoryProcessorBase.HistoryRequest {
        /**
         * The period is recomputed from resolution on every read and is not stored.
         */
        override val period: Period get() = resolution.toPeriod()

        override val start: Long get() = from

        override val end: Long get() = to
    }

    @Serializable
    @SerialName("com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.GetHistoryProcessor.Response")
    data class Response(
        val bars: List<TradingViewBar>,
        val meta: HistoryMetadata?,
    ) {
        /**
         * Converts each base bar to TradingViewBar and keeps the metadata as is; an empty bar list
         * yields an empty list.
         */
        constructor(baseResponse: GetHistoryProcessorBase.HistoryResponse) : this(
            baseResponse.bars.map { it.toTradingViewBar() },
            baseResponse.meta,
        )
    }

    override fun prepareParams(payload: String): GetHistoryProcessorBase.HistoryRequest {
        // The default Json configuration is used, so a payload with an unknown key or a missing
        // field throws instead of returning a request.
        return Json.decodeFromString(Request.serializer(), payload)
    }

    override fun serialize(response: GetHistoryProcessorBase.HistoryResponse): String {
        return encodeResponse(response)
    }

    fun encodeResponse(response: GetHistoryProcessorBase.HistoryResponse): String {
        // A null meta is written as an explicit null field.
        return Json.encodeToString(Response.serializer(), Response(response))
    }
}
