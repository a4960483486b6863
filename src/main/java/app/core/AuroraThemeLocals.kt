/*
 * Declares static composition locals for colours, text styles and a dark-mode flag, plus a
 * composable that supplies all three to its content. Code read outside AuroraTheme gets the
 * locals' defaults: default colours and styles, and false for dark.
 */
package app.core

import androidx.compose.runtime.*

/**
 * CompositionLocal holding current theme colors.
 */
val localColors = staticCompositionLocalOf { AuroraColors() }

/**
 * CompositionLocal holding typography.
 */
val localTextStyles = staticCompositionLocalOf { AuroraTextStyles() }

/**
 * CompositionLocal holding dark theme flag.
 */
val localDarkTheme = staticCompositionLocalOf { false }

/**
 * When no colors are passed, the palette follows isDark. When colors are passed explicitly, the
 * dark flag is still set from isDark alone.
 */
@Composable
fun AuroraTheme(
    isDark: Boolean = false,
    colors: AuroraColors = if (isDark) AuroraColors.darkPalette() else AuroraColors.lightPalette(),
    textStyles: AuroraTextStyles = AuroraTextStyles.defaults(),
    content: @Composable () -> Unit
) {
    // Because these locals are static, providing a new value recomposes the whole content subtree.
    CompositionLocalProvider(
        localDarkTheme provides isDark,
        localColors provides colors,
        localTextStyles provides textStyles,
        content = content
    )
}
