/*
 * Passes a chart dark-mode flag and chart colours down to nested composables through static
 * composition locals; ChartThemeContent provides both, and readers outside it get false and a
 * default ChartColors.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private fun defaultIsDark(): Boolean = false

private fun defaultChartColors(): ChartColors = ChartColors()

/**
 * A static local recomposes all of the provided content when its value changes, rather than only
 * the readers.
 */
val LocalChartIsDark: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { defaultIsDark() }

val LocalChartColors: ProvidableCompositionLocal<ChartColors> = staticCompositionLocalOf { defaultChartColors() }

@Composable
fun ChartThemeContent(
    isDark: Boolean,
    colors: ChartColors = if (isDark) ChartColors.darkChartColors() else ChartColors.lightChartColors(),
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalChartIsDark provides isDark,
        LocalChartColors provides colors,
        content = content
    )
}
