/*
 * Turns latest-bar subscription responses for the "subscribeToLatestBar" handler into JSON. The
 * base response is wrapped in the nested Response, which maps its bar and period to TradingView
 * types, and is then encoded with the default Json instance.
 */
package app.core

import com.fenvetro.aurora.mobile.common.tradingview.Resolution
import com.fenvetro.aurora.mobile.common.ui.chart.processors.common.SubscribeToLatestBarProcessorBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class TradingViewSubscribeToLatestBarProcessor(scope: CoroutineScope) :
    SubscribeToLatestBarProcessorBase("subscribeToLatestBar", scope) {

    @Serializable
    @SerialName("com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.SubscribeToLatestBarProcessor.Response")
    data class Response(
        val bar: TradingViewBar,
        @Serializable(with = ResolutionSerializer::class)
        val resolution: Resolution,
    ) {

        /**
         * The bar is converted with toTradingViewBar and the base period with toResolution.
         */
        constructor(baseResponse: SubscribeToLatestBarProcessorBase.Response) : this(
            bar = baseResponse.bar.toTradingViewBar(),
            resolution = baseResponse.period.toResolution(),
        )

    }

    /**
     * This is the base class hook. It delegates to serializeResponse, which callers can also use
     * directly.
     */
    override fun serialize(response: SubscribeToLatestBarProcessorBase.Response): String {
        return serializeResponse(response)
    }

    fun serializeResponse(response: SubscribeToLatestBarProcessorBase.Response): String {
        return Json.encodeToString(Response(response))
    }


}
