/*
 * Fades a composable's opacity in a repeating pulse, or holds it fully opaque when animation is
 * turned off. One remembered Animatable per call site is driven from a LaunchedEffect, the
 * keyframe helper below lays out one cycle, and the returned alpha modifier reads the current
 * value.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.placeholder

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import kotlinx.coroutines.launch

@Composable
fun Modifier.placeholderAnimation(targetAlpha: Float = 0.7f, animate: Boolean = true): Modifier {
    // Remembered so the value survives recomposition; it starts at 0f and only the effect below
    // changes it.
    val alpha: Animatable<Float, AnimationVector1D> = remember {
        Animatable(0f)
    }
    // Keyed on animate, so toggling it cancels the running pulse and starts the other branch;
    // animateTo with an infinite spec never finishes on its own.
    LaunchedEffect(animate) {
        launch {
            if (animate) {
                // Example for the start offset: a clock reading ending in 3500 ms gives 3500 %
                // 1400 = 700, so the first cycle begins at the 700 ms keyframe, at targetAlpha.
                alpha.animateTo(
                    targetValue = targetAlpha,
                    animationSpec = infiniteRepeatable(
                        animation = keyframes {
                            keyframeConfig(1400, 1f, targetAlpha)
                        },
                        repeatMode = RepeatMode.Restart,
                        // The phase is taken from the wall clock, so every placeholder pulses in step
                        initialStartOffset = StartOffset(
                            offsetMillis = (System.currentTimeMillis() % 1400).toInt(),
                            offsetType = StartOffsetType.FastForward
                        )
                    )
                )
            } else {
                alpha.snapTo(1f)
            }
        }
    }
    // Reading value during composition makes each animation frame recompose this modifier with the
    // new alpha.
    return this.alpha(alpha.value)
}

// Holds startAlpha, fades to targetAlpha, holds it and fades back within one cycle.
private fun KeyframesSpec.KeyframesSpecConfig<Float>.keyframeConfig(
    durationMillis: Int,
    startAlpha: Float,
    targetAlpha: Float
) {
    // The other keyframe times are fixed, so with 1400 ms this gives a 100 ms hold, a 600 ms fade,
    // a 100 ms hold and a 600 ms fade back.
    this.durationMillis = durationMillis
    startAlpha at 0 using EaseOut
    startAlpha at 100 using EaseOut
    targetAlpha at 700 using EaseOut
    targetAlpha at 800 using EaseOut
    startAlpha at durationMillis using EaseOut
}
