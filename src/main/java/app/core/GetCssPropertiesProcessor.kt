/*
 * Answers the "getCssProperties" request, whose name and scope go to SimpleRequestProcessor, with
 * two maps from CSS custom property names to colors, one for the dark theme and one for the light
 * theme. The payload carries nothing that is used, so prepareParams always returns the same
 * Request object. process reads the injected Colors and takes each scheme's dark or light variant
 * for the matching map. serialize then encodes the Response with a Json instance that can write
 * RgbColor.
 */
package app.core

import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class GetCssPropertiesProcessor(
    private val colors: Colors,
    scope: CoroutineScope,
) : SimpleRequestProcessor<
    GetCssPropertiesProcessor.Request,
    GetCssPropertiesProcessor.Response,
    >("getCssProperties", scope) {

    data object Request

    companion object {
        private val JSON = Json {
            serializersModule = SerializersModule {
                contextual(RgbColor::class, TradingViewColorSerializer)
            }
        }

        // Dark variant for the dark theme, light variant otherwise.
        private fun ColorScheme.pickColor(isDark: Boolean): RgbColor = if (isDark) dark else light
    }

    override fun prepareParams(payload: String): Request = Request
    override fun serialize(response: Response): String = JSON.encodeToString(response)

    /**
     * Both maps have the same five keys: the three background keys take boxPrimary and the two
     * divider keys take boxQuaternary. For example, the pane background is boxPrimary.dark in
     * darkProperties and boxPrimary.light in lightProperties.
     */
    override suspend fun process(request: Request): Response =
        Response(
            darkProperties = mapOf(
                "--tv-color-platform-background" to colors.boxPrimary.pickColor(isDark = true),
                "--tv-color-pane-background" to colors.boxPrimary.pickColor(isDark = true),
                "--tv-color-popup-background" to colors.boxPrimary.pickColor(isDark = true),
                "--tv-color-toolbar-divider-background" to colors.boxQuaternary.pickColor(isDark = true),
                "--tv-color-popup-element-divider-background" to colors.boxQuaternary.pickColor(isDark = true),
            ),
            lightProperties = mapOf(
                "--tv-color-platform-background" to colors.boxPrimary.pickColor(isDark = false),
                "--tv-color-pane-background" to colors.boxPrimary.pickColor(isDark = false),
                "--tv-color-popup-background" to colors.boxPrimary.pickColor(isDark = false),
                "--tv-color-toolbar-divider-background" to colors.boxQuaternary.pickColor(isDark = false),
                "--tv-color-popup-element-divider-background" to colors.boxQuaternary.pickColor(isDark = false),
            ),
        )

    @Serializable
    data class Response(
        private val darkProperties: Map<String, @Contextual RgbColor>,
        private val lightProperties: Map<String, @Contextual RgbColor>,
    )

    data class Colors(
        val boxPrimary: ColorScheme,
        val boxQuaternary: ColorScheme,
    )
}
