package app.core

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A one-line divider in the given colour (written from its callers, the last-user login screens).
 */
@Composable
fun DividerComposable(color: Color) {
    Divider(color = color)
}
