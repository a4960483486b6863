/*
 * Ten background colour roles, each defaulting to Color.Unspecified. darkPalette and lightPalette
 * fill all ten from the box values of DarkColorPalette or LightColorPalette.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Box (background) colours of the Aurora palette, in the form of AuroraTextColors.
 */
data class AuroraBoxColors(
    val primary: Color = Color.Unspecified,
    val secondary: Color = Color.Unspecified,
    val tertiary: Color = Color.Unspecified,
    val quaternary: Color = Color.Unspecified,
    val accentDefault: Color = Color.Unspecified,
    val accentPressed: Color = Color.Unspecified,
    val positiveDefault: Color = Color.Unspecified,
    val positiveSelected: Color = Color.Unspecified,
    val negativeDefault: Color = Color.Unspecified,
    val negativeSelected: Color = Color.Unspecified,
) {
    companion object {
        /**
         * This is marked composable although it reads only constants, so it can be called only
         * from composition.
         */
        @Composable
        fun darkPalette() = DarkColorPalette.run {
            // The arguments are positional, so their order must match the constructor's parameter
            // order; swapping two of them silently swaps those roles.
            AuroraBoxColors(
                boxPrimary, boxSecondary, boxTertiary, boxQuaternary, boxAccentDefault, boxAccentPressed,
                boxPositiveDefault, boxPositiveSelected, boxNegativeDefault, boxNegativeSelected,
            )
        }

        @Composable
        fun lightPalette() = LightColorPalette.run {
            AuroraBoxColors(
                boxPrimary, boxSecondary, boxTertiary, boxQuaternary, boxAccentDefault, boxAccentPressed,
                boxPositiveDefault, boxPositiveSelected, boxNegativeDefault, boxNegativeSelected,
            )
        }
    }
}
