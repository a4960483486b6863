/*
 * Answers requests by building a light and a dark palette from two injected color schemes and
 * encoding both as JSON; it passes the name getThemeColors and the scope to its base class. The
 * request carries nothing, so prepareParams ignores its payload. process calls buildColors once
 * per theme. Each call takes the box color as white and the text color as black, then copies white
 * into a fixed-length gray list at indices that depend on the theme. serialize encodes the result
 * with a private Json instance that maps RgbColor to ColorSerializer.
 */
package app.core

import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

class TradingViewGetThemeColorsProcessor(
    private val colors: Colors,
    scope: CoroutineScope,
) : SimpleRequestProcessor<TradingViewGetThemeColorsProcessor.Request, TradingViewGetThemeColorsProcessor.Response>("getThemeColors", scope) {

    /**
     * The request carries no data, so one shared object stands for every call.
     */
    data object Request

    @Serializable
    @SerialName("com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.GetThemeColorsProcessor.Response")
    data class Response(
        val light: ThemeColorsSet,
        val dark: ThemeColorsSet,
    ) {
        /**
         * Fields left at their default values are left out of the encoded JSON, because the Json
         * instance below does not set encodeDefaults; only white, black and grayShades are set.
         */
        @Serializable
        @SerialName("com.fenvetro.aurora.mobile.common.ui.chart.processors.tradingview.GetThemeColorsProcessor.Response.ThemeColorsSet")
        data class ThemeColorsSet(
            @SerialName("color1") val blueShades: List<@Contextual RgbColor?> = listOf(),
            @SerialName("color2") val grayShades: List<@Contextual RgbColor?> = listOf(),
            @SerialName("color3") val redShades: List<@Contextual RgbColor?> = listOf(),
            @SerialName("color4") val greenShades: List<@Contextual RgbColor?> = listOf(),
            @SerialName("color5") val orangeShades: List<@Contextual RgbColor?> = listOf(),
            @SerialName("color6") val purpleShades: List<@Contextual RgbColor?> = listOf(),
            @SerialName("color7") val yellowShades: List<@Contextual RgbColor?> = listOf(),
            @Contextual val white: RgbColor? = null,
            @Contextual val black: RgbColor? = null,
        )
    }

    data class Colors(
        val boxPrimary: ColorScheme,
        val textPrimary: ColorScheme,
    )

    override suspend fun process(request: Request): Response {
        return Response(
            light = buildColors(isDarkTheme = false),
            dark = buildColors(isDarkTheme = true),
        )
    }

    override fun serialize(response: Response): String {
        return json.encodeToString(response)
    }

    override fun prepareParams(payload: String): Request {
        return Request
    }

    private fun buildColors(isDarkTheme: Boolean): Response.ThemeColorsSet {
        val white = colors.boxPrimary.pickColor(isDarkTheme)
        val black = colors.textPrimary.pickColor(isDarkTheme)

        // For example, the dark theme gets a 20-item list with the box color at indices 15, 16 and
        // 17 and null everywhere else, while the light theme puts it only at index 2.
        val grayShadesIndices = when (isDarkTheme) {
            true -> listOf(15, 16, 17)
            else -> listOf(2)
        }

        val grayShades = grayShades(grayShadesIndices, white)

        return Response.ThemeColorsSet(
            white = white,
            black = black,
            grayShades = grayShades,
        )
    }

    // Fixed-size palette: only the listed indices carry the base color, the rest stay null.
    private fun grayShades(activeIndices: List<Int>, base: RgbColor?): List<RgbColor?> {
        // Indices outside 0 until shadeCount never match and are silently dropped, and a repeated
        // index has no extra effect.
        return List(shadeCount) { index ->
            when (index) {
                in activeIndices -> base
                else -> null
            }
        }
    }

    companion object {
        private fun ColorScheme.pickColor(isDarkTheme: Boolean): RgbColor {
            return when (isDarkTheme) {
                true -> dark
                else -> light
            }
        }

        private val json = Json {
            serializersModule = SerializersModule {
                contextual(RgbColor::class, ColorSerializer)
            }
        }

        /**
         * Every gray list has this length, so the indices in buildColors must stay below 20.
         */
        private const val shadeCount: Int = 20
    }
}
