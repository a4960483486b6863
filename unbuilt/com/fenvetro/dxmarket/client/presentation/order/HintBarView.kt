/*
 * Wraps the Compose HintBar in a classic Android View, so layouts and view code can show a hint or
 * error line. The text, annotatedText and error properties write into Compose MutableState, and
 * Content reads that state, so each write makes Content recompose. Content animates only between
 * having a hint and having none: contentKey reduces the target to null versus non-null. Changing
 * one non-null hint to another swaps the text in place without sliding. When a hint appears it
 * slides up over 250 ms after a 100 ms delay, while the outgoing content slides down over 250 ms.
 */
package com.fenvetro.dxmarket.client.presentation.order

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.with
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.AnnotatedString
import com.fenvetro.aurora.mobile.android.presentation.views.hint_bar.HintBar

class HintBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var annotatedText: AnnotatedString?
        get() = annotatedTextState.value
        set(value) {
            annotatedTextState.value = value
        }

    /**
     * Backing state for both text and annotatedText; null means no hint is shown.
     */
    private val annotatedTextState: MutableState<AnnotatedString?> = mutableStateOf(null)
    private val errorState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Reading returns only the plain characters, so span styles are lost. Writing wraps the value
     * in an unstyled AnnotatedString, and null clears the hint.
     */
    var text: String?
        get() = annotatedText?.text
        set(value) {
            annotatedText = value?.let { AnnotatedString(it) }
        }
    /**
     * Read inside Content but not part of the transition target, so toggling it recomposes HintBar
     * without playing the slide.
     */
    var error: Boolean
        get() = errorState.value
        set(value) {
            errorState.value = value
        }

    @Composable
    override fun Content() {
        // The transition targets the current annotatedText and is keyed below by nullness, so
        // going from null to "Hi" animates but "Hi" to "Bye" does not.
        val transition = updateTransition(annotatedText, label = "hint_transition")
        transition.AnimatedContent(
            transitionSpec = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Up,
                    animationSpec = tween(250, 100),
                ) with slideOutOfContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Down,
                    animationSpec = tween(250),
                )
            },
            contentAlignment = Alignment.BottomCenter,
            contentKey = { it == null },
        ) { hint ->
            if (hint != null) {
                HintBar(
                    text = hint,
                    error = error,
                )
            } else {
                // Empty placeholder that gives AnimatedContent something to slide between when the
                // hint is cleared.
                Box(Modifier)
            }
        }
    }

}
