/*
 * Answers the "getOffscreenIndicatorsMetadata" request with a line color and a text color, each
 * given as a light and dark pair, encoded as JSON. The request carries no data. process reads the
 * two ColorScheme values from the Colors passed in, turns them into themed pairs, and serialize
 * encodes the Response.
 */
package app.core

import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

public class GetOffscreenIndicatorsMetadataProcessor(
    private val colors: Colors,
    scope: CoroutineScope,
) : SimpleRequestProcessor<GetOffscreenIndicatorsMetadataProcessor.Request, GetOffscreenIndicatorsMetadataProcessor.Response>("getOffscreenIndicatorsMetadata", scope) {

    public data object Request

    @Serializable
    data class Response(
        val lineColor: TradingViewThemedColor,
        val textColor: TradingViewThemedColor
    ) {
        @Serializable
        data class TradingViewThemedColor(
            @Serializable(TradingViewColorSerializer::class)
            val light: RgbColor,
            @Serializable(TradingViewColorSerializer::class)
            val dark: RgbColor
        )
    }

    /**
     * The payload is ignored, and every call yields the same singleton Request.
     */
    override fun prepareParams(payload: String): Request = Request

    override fun serialize(response: Response): String =
        Json.encodeToString(response)

    override suspend fun process(request: Request): Response =
        Response(
            lineColor = colors.boxAccentDefault.toThemedColor(),
            textColor = colors.textPrimary.toThemedColor()
        )

    companion object {
        // Copies a scheme's light and dark values straight into the serializable pair without
        // changing them.
        private fun ColorScheme.toThemedColor() = Response.TradingViewThemedColor(
            light = light,
            dark = dark
        )
    }

    public data class Colors(
        val boxAccentDefault: ColorScheme,
        val textPrimary: ColorScheme,
    )
}
