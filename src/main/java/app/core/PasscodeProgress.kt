/*
 * Shows passcode entry progress: a spinner while loading, otherwise a row of itemCount dots with
 * the first filledCount filled. AnimatedContent, keyed on isLoading, switches between the two
 * using progressTransition. Item draws each dot in the theme's secondary color.
 */
package app.core

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R

@Composable
fun PasscodeProgress(
    filledCount: Int,
    isLoading: Boolean,
    itemCount: Int,
    modifier: Modifier = Modifier
) {
    // The target state is only isLoading, so the transition runs when loading toggles, not when
    // filledCount changes.
    AnimatedContent(
        targetState = isLoading,
        transitionSpec = { progressTransition() },
        label = "passcode_progress_animation",
    ) {
        if (it) {
            val strokeWidth = 2.dp

            // Both branches append a 24.dp size or height to the caller's modifier, so the spinner
            // and the dot row occupy the same height.
            CircularProgressIndicator(
                modifier = modifier.size(24.dp),
                color = colorResource(id = R.color.passcode_progress),
                strokeWidth = strokeWidth,
            )
        } else {
            Row(
                modifier = modifier.height(24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Dots count from 1, so with itemCount 4 and filledCount 2, dots 1 and 2 are
                // filled and dots 3 and 4 are hollow. An itemCount of 0 or less draws an empty
                // row.
                for (i in 1..itemCount) {
                    Item(
                        isFilled = i <= filledCount,
                        modifier = Modifier.padding(horizontal = 10.dp),
                    )
                }
            }
        }
    }
}

/**
 * The incoming content fades in while the outgoing content shrinks horizontally and fades out at
 * the same time.
 */
private fun AnimatedContentTransitionScope<Boolean>.progressTransition(): ContentTransform =
    fadeIn() togetherWith (shrinkHorizontally() + fadeOut())

@Composable
private fun Item(
    isFilled: Boolean,
    modifier: Modifier = Modifier
) {
    // Sets LocalContentColor to the secondary color and reads it back, so filled and outlined dots
    // share one color.
    CompositionLocalProvider(
        value = LocalContentColor provides MaterialTheme.colors.secondary,
        content = {
            val color = LocalContentColor.current
            val size = 12
            val shape = CircleShape

            Box(
                modifier = modifier
                    .size(size.dp)
                    .clip(shape)
                    .then(
                        if (isFilled) {
                            Modifier.background(color)
                        } else {
                            // An unfilled dot keeps the same 12.dp circle but draws only a 1.dp
                            // outline.
                            Modifier
                                .border(width = 1.dp, shape = shape, color = color)
                                .background(Color.Transparent)
                        }
                    )
            )
        }
    )
}
