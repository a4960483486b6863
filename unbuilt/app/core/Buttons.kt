/*
 * Provides themed button composables: PrimaryButton and SecondaryButton only choose content and
 * background colors from AppTheme and forward every other argument unchanged to BaseButtonBox.
 * BaseButtonBox stacks a loading indicator and the icon-and-label row in one centered Box,
 * cross-fades between them with an animated alpha, and hands the result to BaseButton with a fixed
 * rounded shape.
 */
package app.core

import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.icons.LoadingIcon

//region buttons

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    loading: Boolean = false,
    textStyle: TextStyle = AppTheme.typography().button().style,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    leadingContentDescription: String? = null,
    trailingContentDescription: String? = null,
    onClick: () -> Unit = {},
) {
    // Uses the theme's primary content and background colors, the same values BaseButtonBox falls
    // back to by default.
    BaseButtonBox(
        modifier = modifier,
        text = text,
        enabled = enabled,
        loading = loading,
        contentColor = AppTheme.colors().content().primary,
        backgroundColor = AppTheme.colors().background().primary,
        textStyle = textStyle,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        leadingContentDescription = leadingContentDescription,
        trailingContentDescription = trailingContentDescription,
        onClick = onClick,
    )
}

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    loading: Boolean = false,
    textStyle: TextStyle = AppTheme.typography().button().style,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    leadingContentDescription: String? = null,
    trailingContentDescription: String? = null,
    onClick: () -> Unit = {},
) {
    // Differs from PrimaryButton only in taking the theme's secondary content and background
    // colors.
    BaseButtonBox(
        modifier = modifier,
        text = text,
        enabled = enabled,
        loading = loading,
        contentColor = AppTheme.colors().content().secondary,
        backgroundColor = AppTheme.colors().background().secondary,
        textStyle = textStyle,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        leadingContentDescription = leadingContentDescription,
        trailingContentDescription = trailingContentDescription,
        onClick = onClick,
    )
}

/**
 * Its color defaults match PrimaryButton, so calling it directly without colors gives the primary
 * look.
 */
@Composable
fun BaseButtonBox(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    loading: Boolean = false,
    contentColor: Color = AppTheme.colors().content().primary,
    backgroundColor: Color = AppTheme.colors().background().primary,
    textStyle: TextStyle = AppTheme.typography().button().style,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    leadingContentDescription: String? = null,
    trailingContentDescription: String? = null,
    onClick: () -> Unit = {},
) {
    // Fades the label out and the loading indicator in while loading
    val contentAlpha by animateFloatAsState(
        targetValue = if (loading) 0f else 1f,
        animationSpec = tween(
            durationMillis = 150,
            easing = EaseIn,
        ),
        label = "base_button_content",
    )

    // Mirrors the content alpha so the two layers always sum to full opacity; for example, a
    // contentAlpha of 0.6 gives the indicator 0.4.
    val indicatorAlpha = 1f - contentAlpha
    // The 8dp corner radius is fixed here, so callers of these functions cannot change the shape.
    val buttonShape = RoundedCornerShape(8.dp)

    // A loading but enabled button is passed enabled false and isDisabled false; the two flags
    // differ only in that case, so BaseButton receives loading and disabled as separate states.
    BaseButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !loading,
        isDisabled = !enabled,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        shape = buttonShape,
        textStyle = textStyle,
        content = {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                // The indicator stays composed at all times; isAnimating is true whenever its
                // alpha is above zero, so it keeps animating through the whole fade-out.
                LoadingIcon(
                    modifier = Modifier.alpha(indicatorAlpha),
                    isAnimating = indicatorAlpha != 0f,
                    tint = contentColor,
                )

                // The row stays in layout even at zero alpha, so the Box keeps the size of its
                // larger child and the button does not resize when loading starts.
                Row(
                    modifier = Modifier.alpha(contentAlpha),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each icon is added only when it is non-null; its content description
                    // defaults to null.
                    leadingIcon?.let { icon ->
                        Icon(
                            imageVector = icon,
                            contentDescription = leadingContentDescription,
                        )
                    }

                    // A single line with ellipsis keeps long labels from making the button taller.
                    Text(
                        text = text,
                        style = textStyle,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // The trailing icon follows the label, 8dp apart by the row's spacing.
                    trailingIcon?.let { icon ->
                        Icon(
                            imageVector = icon,
                            contentDescription = trailingContentDescription,
                        )
                    }
                }
            }
        },
    )
}
//endregion
