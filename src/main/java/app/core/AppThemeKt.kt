/*
 * Builds the app's Compose theme plus a few color and dark-mode helpers. AppMaterialTheme reads
 * dark mode from the system and hands off to AppThemeBase. AppThemeBase derives system-bar styles
 * from the palette background and wraps content in AuroraTheme. Inside that it provides the
 * elevation, shimmer, screen-padding and bar locals, then renders MaterialTheme with the shared
 * typography and shapes. The resolve and night-mode helpers combine a stored theme choice with the
 * system setting to produce the darkTheme flag.
 */
package app.core

import android.content.Context
import android.content.res.Configuration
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
import com.fenvetro.aurora.mobile.android.presentation.theme.LocalNavigationBarParams
import com.fenvetro.aurora.mobile.android.presentation.theme.LocalStatusBarParams
import com.fenvetro.aurora.mobile.android.presentation.theme.locals.LocalScreenPadding
import com.fenvetro.aurora.mobile.android.repos.AppTheme
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme

@Composable
fun AppMaterialTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    colors: Colors = if (darkTheme) darkColors else lightColors,
    animated: Boolean = true,
    content: @Composable () -> Unit,
) {
    AppThemeBase(darkTheme, colors, animated, content)
}

@Composable
fun AppThemeBase(
    darkTheme: Boolean = false,
    colors: Colors = if (darkTheme) darkColors else lightColors,
    animated: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Light system bar icons on a dark theme, dark icons on a light one.
    val statusBarStyle = ColorFlagState(colors.background, !darkTheme)
    val navigationBarStyle = ColorState(colors.background, !darkTheme)
    AuroraTheme(isDark = darkTheme) {
        // LocalElevationOverlay is set to null so that, in dark mode, elevated surfaces keep their
        // palette color instead of being tinted lighter by elevation.
        CompositionLocalProvider(
            LocalElevationOverlay provides null,
            LocalShimmerTheme provides shimmerTheme,
            LocalScreenPadding provides PaddingValues(horizontal = 16.dp),
            LocalStatusBarParams provides statusBarStyle,
            LocalNavigationBarParams provides navigationBarStyle,
        ) {
            if (animated) {
                // Crossfade keys on the Colors value, so when a new palette arrives (for example
                // after switching dark mode) the old and new MaterialTheme trees fade over each
                // other, and content is composed for both during the transition.
                Crossfade(targetState = colors) { it ->
                    MaterialTheme(it, AppTypography, AppShapes, content)
                }
            } else {
                // Without animation the new palette takes effect in the same frame.
                MaterialTheme(colors, AppTypography, AppShapes, content)
            }
        }
    }
}

/**
 * These helpers read only isLight from the receiver and return fixed tones, so a custom Colors
 * passed to the theme does not change what they return.
 */
fun Colors.getBackgroundColor(): Color =
    if (isLight) app.core.secondary else darkSecondary

fun Colors.getSurfaceColor(): Color =
    if (isLight) LightSurfaceTone else DarkSurfaceTone

fun Colors.getPrimaryColor(): Color =
    app.core.primary

fun Colors.getSecondaryColor(): Color =
    accent

fun Colors.getOnSurfaceColor(): Color =
    if (isLight) LightOnSurfaceTone else DarkOnSurfaceTone

fun Colors.getOnPrimaryColor(): Color =
    if (isLight) LightOnPrimaryTone else DarkOnPrimaryTone

fun Context.isDarkTheme(): Boolean =
    resources.configuration.isNightMode()

/**
 * Masks uiMode down to its night bits and accepts only UI_MODE_NIGHT_YES, so both NIGHT_NO and
 * NIGHT_UNDEFINED give false.
 */
fun Configuration.isNightMode(): Boolean =
    (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * SYSTEM defers to the caller's systemDark value, such as isSystemInDarkTheme() or
 * Context.isDarkTheme(), while LIGHT and DARK ignore it.
 */
fun AppTheme.resolveDarkTheme(systemDark: Boolean): Boolean =
    when (this) {
        AppTheme.LIGHT -> false
        AppTheme.DARK -> true
        AppTheme.SYSTEM -> systemDark
    }

// ◆─── 색상 스킴 정의 ───◆

private val lightColors: Colors = lightColors(
    primary = primary,
    onPrimary = accent,
    secondary = secondary,
    secondaryVariant = secondary,
    surface = surface,
    onSurface = accent,
    background = primary,
    onBackground = accent,
)

/**
 * The dark palette reuses the light primary for its on-colors. Unlike the light palette, it leaves
 * secondaryVariant at the Material default.
 */
private val darkColors: Colors = darkColors(
    primary = darkPrimary,
    onPrimary = primary,
    secondary = darkSecondary,
    surface = darkSurface,
    onSurface = primary,
    background = darkPrimary,
    onBackground = primary,
)

// ◆─── Shimmer 테마 ───◆

val shimmerTheme: ShimmerTheme = defaultShimmerTheme.copy(
    animationSpec = infiniteRepeatable(
        animation = tween(durationMillis = 500, delayMillis = 300, easing = LinearEasing),
    ),
)
