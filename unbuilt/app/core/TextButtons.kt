/*
 * Composable text buttons that crossfade between a one-line label and a loading icon.
 * TextPrimaryButton fixes the content colour to the theme accent and delegates to TextButtonBox.
 * TextButtonBox drives both layers from one animated alpha and blocks clicks while loading.
 */
package app.core

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.EaseIn
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.fenvetro.aurora.mobile.android.presentation.views.icons.LoadingIcon

object TextButtons {
    @Composable
    fun TextPrimaryButton(
            text: String,
            modifier: Modifier = Modifier,
            enabled: Boolean = true,
            isLoading: Boolean = false,
            style: TextStyle = AppThemeTokens.typography.button,
            onClick: () -> Unit = { }
    ) {
        TextButtonBox(
            text = text, modifier = modifier, enabled = enabled, isLoading = isLoading,
            contentColor = AppThemeTokens.colors.accent, style = style, onClick = onClick
        )
    }

    @Composable
    fun TextButtonBox(
            text: String,
            modifier: Modifier = Modifier,
            enabled: Boolean = true,
            isLoading: Boolean = false,
            contentColor: Color = AppThemeTokens.colors.accent,
            style: TextStyle = AppThemeTokens.typography.button,
            onClick: () -> Unit = { }
    ) {
        // Moves toward 0 while loading and toward 1 otherwise, over 150 ms; every fade below is
        // derived from this single value.
        val contentAlpha by animateFloatAsState(
            targetValue = if (isLoading) 0f else 1f,
            animationSpec = tween(durationMillis = 150, easing = EaseIn),
            label = "text_button_content"
        )
        // The complement keeps the two layers summing to full opacity, e.g. contentAlpha 0.3 gives
        // the icon 0.7.
        val loadingAlpha = 1 - contentAlpha
        val colors = ButtonDefaults.textButtonColors(
            contentColor = contentColor,
            disabledContentColor = if (enabled) contentColor else contentColor.copy(alpha = ContentAlpha.disabled)
        )

        TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled && !isLoading,
            colors = colors
        ) {
            // Stacks the icon and the text in the same centred spot, so they fade in place instead
            // of shifting the layout.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center
            ) {
                LoadingIcon(
                    modifier = Modifier.alpha(loadingAlpha),
                    isVisible = loadingAlpha != 0f,
                    tint = contentColor
                )
                // The label stays composed while faded out, so its space is kept during loading.
                Text(
                    text = text,
                    modifier = Modifier.alpha(contentAlpha),
                    style = style,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
