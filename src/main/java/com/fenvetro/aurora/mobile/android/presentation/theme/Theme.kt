/*
 * Builds the app's Material theme from an AppTheme choice: AuroraTheme resolves dark mode through
 * the darkMode extension and picks the matching palette unless colors are passed in. It provides
 * locals for elevation overlay, shimmer, screen padding and status bar parameters, calls
 * StatusBar, then wraps content in MaterialTheme, cross-fading palette changes when animated. The
 * Colors extensions choose light or dark variants from isLight.
 */
package com.fenvetro.aurora.mobile.android.presentation.theme

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Colors
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.LocalScreenPadding
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme
import app.core.AppShapes
import app.core.ColorFlagState
import app.core.AppTypography
import app.core.accent
import app.core.border
import app.core.darkBorder
import app.core.darkDivider
import app.core.darkHint
import app.core.darkPrimary
import app.core.darkSecondary
import app.core.darkSurface
import app.core.disabled
import app.core.divider
import app.core.hint
import app.core.primary
import app.core.secondary
import app.core.surface

/**
 * Light palette; secondaryVariant reuses secondary, and accent is the content color on primary,
 * background and surface.
 */
private val lightColors = lightColors(
    primary = primary,
    secondary = secondary,
    secondaryVariant = secondary,
    background = primary,
    surface = surface,
    onPrimary = accent,
    onBackground = accent,
    onSurface = accent
)

/**
 * Dark palette; background shares darkPrimary, and the light primary color is the content color on
 * top.
 */
private val darkColors = darkColors(
    primary = darkPrimary,
    secondary = darkSecondary,
    background = darkPrimary,
    surface = darkSurface,
    onPrimary = primary,
    onBackground = primary,
    onSurface = primary
)

/**
 * Returns disabled for both palettes; primaryColor and accentColor likewise ignore isLight.
 */
val Colors.disabledColor: Color
    get() = disabled

/**
 * Example: with darkColors isLight is false, so this returns darkHint.
 */
val Colors.hintColor: Color
    get() = if (isLight) hint else darkHint

val Colors.textColor: Color
    get() = if (isLight) secondary else darkSecondary

val Colors.dividerColor: Color
    get() = if (isLight) divider else darkDivider

val Colors.borderColor: Color
    get() = if (isLight) border else darkBorder

val Colors.primaryColor: Color
    get() = primary

val Colors.accentColor: Color
    get() = accent

val AppTheme.darkMode: Boolean
    /**
     * Composable because SYSTEM reads isSystemInDarkTheme, which needs a composition; LIGHT and
     * DARK ignore the device setting.
     */
    @Composable
    get() = when (this) {
        AppTheme.LIGHT -> false
        AppTheme.DARK -> true
        AppTheme.SYSTEM -> isSystemInDarkTheme()
    }

/**
 * Each shimmer cycle waits 300 ms, then sweeps linearly for 500 ms, repeating forever.
 */
private val shimmerTheme = defaultShimmerTheme.copy(
    animationSpec = infiniteRepeatable(
        animation = tween(
            durationMillis = 500,
            delayMillis = 300,
            easing = LinearEasing
        )
    )
)

@Composable
fun AuroraTheme(
    theme: AppTheme = AppTheme.SYSTEM,
    colors: Colors = if (theme.darkMode) darkColors else lightColors,
    animated: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The flag is true only for non-dark themes, e.g. AppTheme.LIGHT gives true with the light
    // background color.
    val statusBarState = ColorFlagState(
        color = colors.background,
        flag = !theme.darkMode
    )

    // A null LocalElevationOverlay keeps elevated dark surfaces at their surface color instead of
    // lightening them.
    CompositionLocalProvider(
        LocalElevationOverlay provides null,
        LocalShimmerTheme provides shimmerTheme,
        LocalScreenPadding provides PaddingValues(horizontal = 16.dp),
        LocalStatusBarParams provides statusBarState
    ) {
        StatusBar(params = LocalStatusBarParams.current)

        if (animated) {
            // Crossfade keys on the Colors value, so it only fades when the resolved palette
            // actually changes.
            Crossfade(targetState = colors) {
                MaterialTheme(
                    colors = it,
                    typography = AppTypography,
                    shapes = AppShapes,
                    content = content
                )
            }
        } else {
            MaterialTheme(
                colors = colors,
                typography = AppTypography,
                shapes = AppShapes,
                content = content
            )
        }
    }
}
