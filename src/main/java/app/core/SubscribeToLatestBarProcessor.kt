/*
 * Turns the base processor's latest-bar response into a JSON string. The overridden serialize
 * hands off to serializeResponse, which wraps the base response in a serializable Response and
 * encodes it with Json. The string subscribeToLatestBar and the scope go to the base class.
 */
package app.core

import com.fenvetro.aurora.mobile.common.dxcharts.model.AggregationPeriod
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.SubscribeToLatestBarProcessorBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

class SubscribeToLatestBarProcessor(scope: CoroutineScope) : SubscribeToLatestBarProcessorBase("subscribeToLatestBar", scope) {

    override fun serialize(response: SubscribeToLatestBarProcessorBase.Response): String {
        return serializeResponse(response)
    }

    fun serializeResponse(response: SubscribeToLatestBarProcessorBase.Response): String {
        return Json.encodeToString(Response.serializer(), Response(response))
    }

    /**
     * The serial name is pinned explicitly, so it does not follow this class's own package.
     */
    @Serializable
    @SerialName("com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts.SubscribeToLatestBarProcessor.Response")
    internal data class Response(
        val bar: ChartBar,
        val aggregationPeriod: AggregationPeriod
    ) {
        /**
         * Converts the base bar to a ChartBar and the base period to an AggregationPeriod with
         * BarConverter extensions.
         */
        constructor(baseResponse: SubscribeToLatestBarProcessorBase.Response) : this(
            with(BarConverter) { baseResponse.bar.toChartCandle() },
            with(BarConverter) { baseResponse.period.toAggregationPeriod() }
        )
    }
}
