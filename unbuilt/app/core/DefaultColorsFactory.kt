/*
 * Supplies default button colors drawn from the current MaterialTheme palette and wraps them in
 * DefaultButtonColors, the ButtonColors implementation returned to callers.
 */
package app.core

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object DefaultColorsFactory {
    /**
     * Composable because the defaults read MaterialTheme.colors during composition; backgrounds
     * are primary or onBackground at 30% alpha, the inactive icon is transparent, and any argument
     * overrides its default.
     */
    @Composable
    fun createColors(
        activeBackground: Color = MaterialTheme.colors.primary.copy(alpha = 0.3f),
        inactiveBackground: Color = MaterialTheme.colors.onBackground.copy(alpha = 0.3f),
        activeText: Color = MaterialTheme.colors.onPrimary,
        inactiveText: Color = MaterialTheme.colors.onBackground,
        inactiveIcon: Color = Color.Transparent,
        pressedColor: Color = MaterialTheme.colors.primary,
        focusedColor: Color = MaterialTheme.colors.onPrimary,
        disabledText: Color = MaterialTheme.colors.onBackground,
        border: Color = MaterialTheme.colors.onBackground,
    ): ButtonColors = DefaultButtonColors(
        activeBackground = activeBackground,
        inactiveBackground = inactiveBackground,
        activeText = activeText,
        inactiveText = inactiveText,
        inactiveIcon = inactiveIcon,
        pressedColor = pressedColor,
        focusedColor = focusedColor,
        disabledText = disabledText,
        border = border,
    )
}
