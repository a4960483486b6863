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
        get() = Colors(Palette(background = MaterialTheme.colors.background))

    class Colors(val palette: Palette)

    class Palette(val background: Color)
}
