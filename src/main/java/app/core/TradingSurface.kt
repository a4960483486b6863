package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * The trading screen's background: the theme's surface colour ([darkTheme] is the theme the
 * screen is shown in, already applied by AppThemeBase around it).
 */
@Composable
fun TradingSurface(darkTheme: Boolean, content: @Composable () -> Unit) {
    Surface(color = MaterialTheme.colors.surface, content = content)
}
