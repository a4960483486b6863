/*
 * Draws a clickable icon that can swap to a loading indicator, plus two public wrappers that
 * differ only in the theme color they pass. Each wrapper forwards its arguments to the private
 * IconButtonBox. That function handles clicks, dims the button when disabled and crossfades
 * between the icon and the loader. The wrappers do not expose an interaction source, so each
 * button remembers its own.
 */
package app.core

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.icons.LoadingIcon

/**
 *
 * - TextPrimary
 * - TextLink
 *
 * */

@Composable
private fun IconButtonBox(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    color: Color = AppThemeTokens.colors.primary,
    iconSize: Dp = 20.dp,
    contentDescription: String? = null,
    onClick: () -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Fades over 150 ms toward the disabled alpha only when enabled is false. Loading alone does
    // not dim the button; it only blocks clicks below.
    val contentAlpha by animateFloatAsState(
        targetValue = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled,
        label = "base_button_content",
        animationSpec = tween(durationMillis = 150, easing = EaseIn),
    )

    // minimumInteractiveComponentSize keeps the touch target at the Material minimum even when
    // iconSize is small. The unbounded 24 dp ripple spreads around the center instead of being
    // clipped to the icon. Clicks are off while loading, so taps during a pending action reach no
    // handler.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .clickable(
                role = Role.Button,
                indication = ripple(bounded = false, radius = 24.dp),
                interactionSource = interactionSource,
                enabled = enabled && !loading,
                onClick = onClick
            )
            .alpha(contentAlpha),
        contentAlignment = Alignment.Center,
    ) {

        // Crossfade keys on loading and uses the same 150 ms EaseIn tween as the alpha, so
        // changing enabled and loading together animates in step.
        Crossfade(
            label = "icon_button_content",
            animationSpec = tween(durationMillis = 150, easing = EaseIn),
            targetState = loading,
        ) { loadingState ->

            when (loadingState) {

                // The loader gets the same color as the icon, so the swap keeps the tint, but
                // iconSize is not applied to it.
                true -> LoadingIcon(color = color)

                else -> {
                    // Icon reads its tint from LocalContentColor, so providing color here tints it
                    // without a tint argument.
                    CompositionLocalProvider(LocalContentColor provides color) {
                        Icon(
                            imageVector = icon,
                            contentDescription = contentDescription,
                            modifier = Modifier.size(iconSize)
                        )
                    }
                }
            }
        }


    }
}

/**
 * Link-colored variant. For example, TextLinkIconButton(icon, loading = true) shows the loader in
 * the link color and ignores taps.
 */
@Composable
fun TextLinkIconButton(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    iconSize: Dp = 20.dp,
    contentDescription: String? = null,
    onClick: () -> Unit = {},
) {
    IconButtonBox(
        icon = icon,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        color = AppThemeTokens.colors.link,
        iconSize = iconSize,
        contentDescription = contentDescription,
        onClick = onClick
    )
}

/**
 * Primary-colored variant, which matches IconButtonBox's own default color.
 */
@Composable
fun TextPrimaryIconButton(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    iconSize: Dp = 20.dp,
    contentDescription: String? = null,
    onClick: () -> Unit = {},
) {
    IconButtonBox(
        icon = icon,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        color = AppThemeTokens.colors.primary,
        iconSize = iconSize,
        contentDescription = contentDescription,
        onClick = onClick
    )
}
