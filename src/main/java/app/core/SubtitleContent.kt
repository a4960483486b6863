/*
 * Animates the toolbar subtitle: each new value runs a vertical slide, and each state is drawn
 * through SubtitleAnimatedContent.
 */
package app.core

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable

internal class SubtitleContent(
    private val value: Any?,
    private val content: ComposableItemContent
) {

    @Composable
    fun composeSubtitle() {
        AnimatedContent(
            targetState = value,
            transitionSpec = { transitionSpec() },
            content = { SubtitleAnimatedContent(content).animateSubtitle(this, it) }
        )
    }

    companion object {
        // New subtitle slides in from below while the old one slides out upwards
        private fun transitionSpec() =
            slideInVertically(initialOffsetY = { it.positiveOffset() }) togetherWith
                    slideOutVertically(targetOffsetY = { it.negativeOffset() })

        private fun Int.positiveOffset() = this

        private fun Int.negativeOffset() = -this
    }
}
