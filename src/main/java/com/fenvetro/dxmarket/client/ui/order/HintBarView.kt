/*
 * Hosts a Compose hint bar inside a regular Android view. The hint text and the error flag live in
 * Compose state, so setting them from view code recomposes Content. Content animates between
 * showing the text and showing an empty box. The text property wraps plain strings as annotated
 * text and reads back only their plain part.
 */
package com.fenvetro.dxmarket.client.ui.order

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.AnnotatedString
import com.fenvetro.aurora.mobile.android.presentation.views.hint_bar.HintBarText

internal class HintBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    val isError: Boolean
        get() = errorState.value

    private val annotatedTextState: MutableState<AnnotatedString?> = mutableStateOf(null)
    private val errorState = mutableStateOf(false)

    fun setError(error: Boolean) {
        errorState.value = error
    }

    var annotatedText: AnnotatedString?
        get() = annotatedTextState.value
        set(value) {
            annotatedTextState.value = value
        }

    var text: String?
        get() = annotatedText?.text
        set(value) {
            // Setting null clears the hint, which makes Content swap the text for an empty box.
            annotatedText = if (value != null) {
                AnnotatedString(value)
            } else {
                null
            }
        }

    @Composable
    override fun Content() {
        // The transition follows annotatedText. Because contentKey only compares against null, the
        // slide runs only when the hint appears or disappears. Changing one non-null text to
        // another keeps the same slot and shows the new text without sliding. Entering content
        // slides up over 250 ms after a 100 ms delay, and outgoing content slides down over 250 ms
        // at once.
        val transition = updateTransition(annotatedText, label = "hint_transition")
        transition.AnimatedContent(
            transitionSpec = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Up,
                    animationSpec = tween(250, delayMillis = 100)
                ) togetherWith
                        slideOutOfContainer(
                            AnimatedContentTransitionScope.SlideDirection.Down,
                            animationSpec = tween(250, delayMillis = 0)
                        )
            },
            contentAlignment = Alignment.BottomCenter,
            contentKey = { it == null },
        ) { annotatedText ->
            if (annotatedText != null) {
                // Only the plain text is passed on, so any styles in the annotated string are not
                // shown.
                HintBarText(annotatedText.text)
            } else {
                Box(Modifier)
            }
        }
    }
}
