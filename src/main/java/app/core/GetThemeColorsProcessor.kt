/*
 * Answers the request named "getThemeColors" by mapping the palette passed in at construction onto
 * the chart's color roles and encoding the result as JSON. The payload is ignored: prepareParams
 * returns the single Request object, process builds a Response from the stored Colors, and
 * serialize turns it into a string. Each role carries both a light and a dark variant, copied
 * straight from one ColorScheme. Only the two overlay roles are changed on the way, by setting a
 * fixed alpha.
 */
package app.core

import com.fenvetro.aurora.mobile.common.ui.chart.processors.base.SimpleRequestProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The palette is fixed for the life of the processor, so every response from one instance is
 * identical. The request name and scope go to the base class.
 */
class GetThemeColorsProcessor(
    private val colors: Colors,
    scope: CoroutineScope
) : SimpleRequestProcessor<GetThemeColorsProcessor.Request, GetThemeColorsProcessor.Response>("getThemeColors", scope) {

    /**
     * The payload is never parsed, so any string, empty included, yields the same Request.
     */
    override fun prepareParams(payload: String): Request {
        return Request
    }

    /**
     * Reads only the constructor's Colors, so the result does not depend on the request.
     */
    override suspend fun process(request: Request): Response {
        // Several roles share one palette entry. For example, textSecondary feeds the secondary
        // foreground, footer, axis label and neutral data roles. boxPositiveDefault feeds both
        // dataUpColor and buyColor. Changing one palette entry therefore moves every role built
        // from it.
        return Response(
            backgroundColor = toCell(colors.boxPrimary),
            selectedBackgroundColor = toCell(colors.boxTertiary),
            dropdownBackgroundColor = toCell(colors.boxSecondary),
            dropdownSecondaryBackgroundColor = toCell(colors.boxTertiary),
            overlayBackgroundColor = toCell(withAlpha(colors.boxPrimary, CHART_BOTTOM_INDICATOR_BACKGROUND_COLOR_ALPHA)),
            foregroundColor = toCell(colors.textPrimary),
            secondaryForegroundColor = toCell(colors.textSecondary),
            upDownForegroundColor = toCell(colors.textOnColorWhite),
            footerForegroundColor = toCell(colors.textSecondary),
            watermarkForegroundColor = toCell(colors.textQuaternary),
            buttonColor = toCell(colors.boxAccentDefault),
            buttonPressedColor = toCell(colors.boxAccentPressed),
            buttonForegroundColor = toCell(colors.textOnColorWhite),
            accentColor = toCell(colors.textAccent),
            overlayAccentColor = toCell(withAlpha(colors.textAccent, CHART_OVERLAY_ACCENT_COLOR_ALPHA)),
            dividerColor = toCell(colors.boxQuaternary),
            gridColor = toCell(colors.boxQuaternary),
            axisLabelColor = toCell(colors.textSecondary),
            axisHighlightColor = toCell(colors.boxAccentDefault),
            dataUpColor = toCell(colors.boxPositiveDefault),
            dataDownColor = toCell(colors.boxNegativeDefault),
            dataNeutralColor = toCell(colors.textSecondary),
            buyColor = toCell(colors.boxPositiveDefault),
            buyHighlightColor = toCell(colors.boxPositiveSelected),
            sellColor = toCell(colors.boxNegativeDefault),
            sellHighlightColor = toCell(colors.boxNegativeSelected),
        )
    }

    override fun serialize(response: Response): String {
        // Uses the default Json configuration, so each Response property becomes a key with the
        // same name, and each cell is written through ColorSerializer.
        return Json.encodeToString(response)
    }

    companion object {
        /**
         * The alpha given to both variants of textAccent for overlayAccentColor.
         */
        private const val CHART_OVERLAY_ACCENT_COLOR_ALPHA = 0.5f
        /**
         * The alpha given to both variants of boxPrimary for overlayBackgroundColor.
         */
        private const val CHART_BOTTOM_INDICATOR_BACKGROUND_COLOR_ALPHA = 0.8f

        /**
         * Copies the light and dark variants unchanged into a response cell.
         */
        private fun toCell(color: ColorScheme): Response.DXchartsThemedColor {
            return Response.DXchartsThemedColor(light = color.light, dark = color.dark)
        }

        // Applies the same alpha to both the light and the dark variant
        private fun withAlpha(color: ColorScheme, alpha: Float): ColorScheme {
            // Only light and dark are passed to copy, so any other fields of the scheme are kept.
            // For example, withAlpha(textAccent, 0.5f) yields a scheme whose two variants both
            // have alpha 0.5.
            return color.copy(
                light = color.light.copy(alpha = alpha),
                dark = color.dark.copy(alpha = alpha)
            )
        }
    }

    /**
     * Has no fields because this request takes no parameters.
     */
    data object Request

    /**
     * Property names become JSON keys, so renaming a property changes the output.
     */
    @Serializable
    @SerialName("com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts.GetThemeColorsProcessor.Response")
    data class Response(
        val backgroundColor: DXchartsThemedColor,
        val selectedBackgroundColor: DXchartsThemedColor,
        val dropdownBackgroundColor: DXchartsThemedColor,
        val dropdownSecondaryBackgroundColor: DXchartsThemedColor,
        val overlayBackgroundColor: DXchartsThemedColor,
        val foregroundColor: DXchartsThemedColor,
        val secondaryForegroundColor: DXchartsThemedColor,
        val upDownForegroundColor: DXchartsThemedColor,
        val footerForegroundColor: DXchartsThemedColor,
        val watermarkForegroundColor: DXchartsThemedColor,
        val buttonColor: DXchartsThemedColor,
        val buttonPressedColor: DXchartsThemedColor,
        val buttonForegroundColor: DXchartsThemedColor,
        val accentColor: DXchartsThemedColor,
        val overlayAccentColor: DXchartsThemedColor,
        val dividerColor: DXchartsThemedColor,
        val gridColor: DXchartsThemedColor,
        val axisLabelColor: DXchartsThemedColor,
        val axisHighlightColor: DXchartsThemedColor,
        val dataUpColor: DXchartsThemedColor,
        val dataDownColor: DXchartsThemedColor,
        val dataNeutralColor: DXchartsThemedColor,
        val buyColor: DXchartsThemedColor,
        val buyHighlightColor: DXchartsThemedColor,
        val sellColor: DXchartsThemedColor,
        val sellHighlightColor: DXchartsThemedColor,
    ){
        /**
         * Both variants are encoded with ColorSerializer rather than the default encoding of
         * RgbColor.
         */
        @Serializable
        @SerialName("com.fenvetro.aurora.mobile.common.ui.chart.processors.dxcharts.GetThemeColorsProcessor.Response.DXchartsThemedColor")
        data class DXchartsThemedColor(
            @Serializable(ColorSerializer::class)
            val light: RgbColor,
            @Serializable(ColorSerializer::class)
            val dark: RgbColor,
        )
    }

    /**
     * The palette this processor reads from. Each entry is a ColorScheme with a light and a dark
     * variant.
     */
    data class Colors(
        val boxPrimary: ColorScheme,
        val boxSecondary: ColorScheme,
        val boxTertiary: ColorScheme,
        val boxQuaternary: ColorScheme,
        val textPrimary: ColorScheme,
        val textSecondary: ColorScheme,
        val textQuaternary: ColorScheme,
        val textAccent: ColorScheme,
        val textPositive: ColorScheme,
        val textNegative: ColorScheme,
        val textOnColorWhite: ColorScheme,
        val boxPositiveDefault: ColorScheme,
        val boxPositiveSelected: ColorScheme,
        val boxNegativeDefault: ColorScheme,
        val boxNegativeSelected: ColorScheme,
        val boxAccentDefault: ColorScheme,
        val boxAccentPressed: ColorScheme,
    )
}
