/*
 * Composes one animated subtitle state and draws nothing for null, so the subtitle can animate to
 * and from empty.
 */
package app.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

internal class SubtitleAnimatedContent(private val content: ComposableItemContent) {

    @Composable
    fun animateSubtitle(scope: AnimatedContentScope, subtitle: Any?) {
        if (subtitle != null) content(subtitle)
    }
}
