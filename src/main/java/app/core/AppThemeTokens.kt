package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The theme values composables read as AppThemeTokens.colors...; written from its callers (the global
 * bottom sheet's background), taken from the MaterialTheme in place.
 * Unlike AppTheme (flat Material roles: surface, onSurface, border), it gives the design's grouped
 * tokens: palette, the neutral tones (common), text colours and type styles.
 */
object AppThemeTokens {
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = Colors(
            Palette(background = MaterialTheme.colors.background),
            Common(i150 = MaterialTheme.colors.onSurface.copy(alpha = 0.15f)),
            Text(secondary = MaterialTheme.colors.onSurface.copy(alpha = 0.6f), tertiary = MaterialTheme.colors.onSurface.copy(alpha = 0.38f)),
        )

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = Typography(body1 = MaterialTheme.typography.body1)

    class Colors(val palette: Palette, val common: Common, val text: Text)

    /** Text colours below the primary one (the orders summary's caption and separator). */
    class Text(val secondary: Color, val tertiary: Color)

    class Typography(val body1: TextStyle)

    class Palette(val background: Color)

    /** The neutral tones; i150 is the placeholders' background (the orders summary skeleton). */
    class Common(val i150: Color)
}
