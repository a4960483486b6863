/*
 * Answers the "getLegendMetadata" request by returning three localized legend titles as a JSON
 * string. The request payload carries nothing the answer needs. The titles come from the
 * Localization supplied at construction.
 */
package app.core

import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class GetLegendMetadataProcessor(
    private val localization: GetLegendMetadataProcessor.Localization,
    scope: CoroutineScope,
) : SimpleRequestProcessor<GetLegendMetadataProcessor.Request, GetLegendMetadataProcessor.Response>(
    "getLegendMetadata",
    scope,
) {
    /**
     * Ignores the payload entirely and returns the singleton Request.
     */
    override fun prepareParams(payload: String): Request {
        return Request
    }

    /**
     * Produces an object whose keys are the Response property names, for example
     * {"portfolioIndicatorsString":"…",…}.
     */
    override fun serialize(response: Response): String {
        return Json.Default.encodeToString(response)
    }

    /**
     * Maps each LegendTitle entry one to one onto the matching String field. No per-request work
     * is done, so every call yields an equal Response.
     */
    override suspend fun process(request: Request): Response {
        return Response(
            portfolioIndicatorsString = localization.portfolioIndicatorsLegendTitle,
            portfolioOnlyPositionIndicatorsString = localization.portfolioOnlyPositionIndicatorsLegendTitle,
            portfolioOnlyOrderIndicatorsString = localization.portfolioOnlyOrderIndicatorsLegendTitle,
        )
    }

    data object Request

    data class Localization(
        val portfolioIndicatorsLegendTitle: String,
        val portfolioOnlyPositionIndicatorsLegendTitle: String,
        val portfolioOnlyOrderIndicatorsLegendTitle: String,
    )

    /**
     * Renaming a property here changes the JSON key the receiver reads.
     */
    @Serializable
    @SerialName("com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.GetLegendMetadataProcessor.Response")
    data class Response(
        val portfolioIndicatorsString: String,
        val portfolioOnlyPositionIndicatorsString: String,
        val portfolioOnlyOrderIndicatorsString: String,
    )

}
