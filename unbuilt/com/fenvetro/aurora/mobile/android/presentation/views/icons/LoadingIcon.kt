/*
 * Draws the loading icon in the given color and, while spinning is true, turns it endlessly; when
 * spinning becomes false it resets it upright. The Animatable holds the angle, the LaunchedEffect
 * drives it, and the Icon reads its value each frame through rotate.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.icons

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import core.AppThemeTokens
import app.core.AuroraIcons
import core.IconPainters
import core.loading
import kotlinx.coroutines.launch

@Composable
fun LoadingIcon(
    modifier: Modifier = Modifier,
    spinning: Boolean = true,
    color: Color = AppThemeTokens.colors.foreground.primary,
) {
    // Rotation angle in degrees, remembered so it survives recomposition.
    val animatable = remember { Animatable(0f) }

    // Keyed on spinning, so a change cancels the running coroutine, the only way the never-ending
    // animateTo stops, then runs the other branch.
    LaunchedEffect(spinning) {
        launch {
            when (spinning) {
                // Linear from the current angle to 360 over 2000 ms, for example 0 to 360 at 180
                // degrees per second, repeated each turn.
                true -> animatable.animateTo(
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = 2000,
                            easing = LinearEasing,
                        ),
                    ),
                )
                // Cancelling alone would freeze the icon mid-turn; snapping puts it back at 0.
                false -> animatable.snapTo(0f)
            }
        }
    }

    CompositionLocalProvider(LocalContentColor provides color) {
        // Reading animatable.value here redraws the icon on each animation frame.
        Icon(
            painter = IconPainters.of(AuroraIcons.loading),
            contentDescription = null,
            modifier = modifier.rotate(animatable.value),
        )
    }
}
