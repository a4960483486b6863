/*
 * Maps the current MaterialTheme onto a smaller set of named colours and text styles, rebuilt on
 * every read during composition.
 */
package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The theme values composables read as AppTheme.colors... and AppTheme.typography...; written from
 * its callers (the list items and the chart picker), taken from the MaterialTheme in place.
 */
object AppTheme {
    /**
     * Secondary text is onSurface at 60% alpha and borders at 12%; with opaque black onSurface the
     * border alpha is 0.12 × 255 ≈ 31. Accent and selected border both reuse primary.
     */
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colors.let {
            Colors(
                surface = it.surface,
                onSurface = it.onSurface,
                onSurfaceSecondary = it.onSurface.copy(alpha = 0.6f),
                onSurfaceAccent = it.primary,
                border = it.onSurface.copy(alpha = 0.12f),
                selectedBorder = it.primary,
            )
        }

    /**
     * badge takes Material's overline style, while body and caption map to body1 and caption.
     */
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography.let { Typography(body = it.body1, caption = it.caption, badge = it.overline) }

    class Colors(
        val surface: Color,
        val onSurface: Color,
        val onSurfaceSecondary: Color,
        val onSurfaceAccent: Color,
        val border: Color,
        val selectedBorder: Color,
    ) {
        /**
         * Each read wraps the current border in a new Palette.
         */
        val palette: Palette get() = Palette(border)
    }

    class Palette(val border: Color)

    class Typography(val body: TextStyle, val caption: TextStyle, val badge: TextStyle)
}
