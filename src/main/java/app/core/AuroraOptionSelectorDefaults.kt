package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * The text styles of an option selector: its header line and each option line.
 */
data class AuroraOptionSelectorTypography(
    val headerStyle: TextStyle,
    val itemStyle: TextStyle,
)

/**
 * The option selector's colours taken from the current Material theme: text and icons in the
 * surface's content colour, the chosen option in the secondary colour.
 */
object AuroraOptionSelectorColorsDefaults {
    @Composable
    fun colors(): AuroraOptionSelectorColors = AuroraOptionSelectorColors(
        header = MaterialTheme.colors.onSurface,
        option = MaterialTheme.colors.onSurface,
        background = MaterialTheme.colors.surface,
        divider = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
        icon = MaterialTheme.colors.onSurface,
        chosen = MaterialTheme.colors.secondary,
    )
}

/**
 * The option selector's text styles taken from the current Material theme.
 */
object AuroraOptionSelectorTypographyDefaults {
    @Composable
    fun typography(): AuroraOptionSelectorTypography = AuroraOptionSelectorTypography(
        headerStyle = MaterialTheme.typography.subtitle1,
        itemStyle = MaterialTheme.typography.body1,
    )
}
