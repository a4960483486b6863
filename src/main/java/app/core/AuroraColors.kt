/*
 * Groups the text, box and overlay color sets into one value. The composable dark and light
 * factories fill each group from that group's own matching factory, and callers can override any
 * group.
 */
package app.core

import androidx.compose.runtime.Composable

data class AuroraColors(

    val text: AuroraTextColors = AuroraTextColors(),

    val box: AuroraBoxColors = AuroraBoxColors(),

    val overlay: AuroraOverlayColors = AuroraOverlayColors(),

    ) {

    companion object {
        /**
         * Must be called from composition because the group factories it uses by default are
         * composable.
         */
        @Composable
        fun darkPalette(
            text: AuroraTextColors = AuroraTextColors.Companion.darkPalette(),
            box: AuroraBoxColors = AuroraBoxColors.Companion.darkPalette(),
            overlay: AuroraOverlayColors = AuroraOverlayColors.Companion.darkPalette(),
        ) = AuroraColors(text, box, overlay)

        @Composable
        fun lightPalette(
            text: AuroraTextColors = AuroraTextColors.Companion.lightPalette(),
            box: AuroraBoxColors = AuroraBoxColors.Companion.lightPalette(),
            overlay: AuroraOverlayColors = AuroraOverlayColors.Companion.lightPalette(),
        ) = AuroraColors(text, box, overlay)

    }
}
