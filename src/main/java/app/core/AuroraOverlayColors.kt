/*
 * Holds one overlay color and builds it for dark or light themes, each defaulting to the overlay
 * of the matching palette.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * With no argument the overlay stays Color.Unspecified.
 */
data class AuroraOverlayColors(val overlay: Color = Color.Unspecified) {
    companion object {
        @Composable
        fun darkPalette(
            overlay: Color = DarkColorPalette.overlay
        ) = AuroraOverlayColors(overlay = overlay)

        @Composable
        fun lightPalette(
            overlay: Color = LightColorPalette.overlay
        ) = AuroraOverlayColors(overlay = overlay)
    }
}
