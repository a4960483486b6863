package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The theme values composables read as AppTheme2.colors...; written from its callers (the global
 * bottom sheet's background), taken from the MaterialTheme in place.
 */
object AppTheme2 {
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = Colors(Palette(background = MaterialTheme.colors.background), Common(i150 = MaterialTheme.colors.onSurface.copy(alpha = 0.15f)))

    class Colors(val palette: Palette, val common: Common)

    class Palette(val background: Color)

    /** The neutral tones; i150 is the placeholders' background (the orders summary skeleton). */
    class Common(val i150: Color)
}
